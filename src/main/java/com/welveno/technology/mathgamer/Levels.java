/*
 * Picks two random operands for a numbered level and offers a randomized candidate answer.
 * getNumbers maps levels 1 to 55 onto pairs of number bands. It then calls generateRandom to draw
 * one number from each band and shuffle their order, and the getters return the pair. The two
 * numbers are instance state overwritten by each getNumbers call, so they should be read right
 * after it. getRandomNumberInRange is the shared inclusive random helper for both paths.
 */
package com.welveno.technology.mathgamer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Levels {
    private int firstNumber, secondNumber;

    public int getFirstNumber() {
        return firstNumber;
    }

    public int getSecondNumber() {
        return secondNumber;
    }

    /**
     * Levels come in groups where the second band is fixed and the first band climbs by ten each
     * level, up to 91-99. Each group starts with both bands equal and one band higher than the
     * last group, so groups shrink from ten levels to one. A level outside 1 to 55 matches no case
     * and leaves the previous numbers in place (0 before any call).
     */
    public void getNumbers(int level) {
        switch (level) {
            case 1: {
                //10 Levels
                generateRandom(1, 10, 1, 10);
                break;
            }
            case 2: {
                generateRandom(11, 20, 1, 10);
                break;
            }
            case 3: {
                generateRandom(21, 30, 1, 10);
                break;
            }
            case 4: {
                generateRandom(31, 40, 1, 10);
                break;
            }
            case 5: {
                generateRandom(41, 50, 1, 10);
                break;
            }
            case 6: {
                generateRandom(51, 60, 1, 10);
                break;
            }
            case 7: {
                generateRandom(61, 70, 1, 10);
                break;
            }
            case 8: {
                generateRandom(71, 80, 1, 10);
                break;
            }
            case 9: {
                generateRandom(81, 90, 1, 10);
                break;
            }
            case 10: {
                // The top band is 91 to 99, nine values, so no operand exceeds two digits.
                generateRandom(91, 99, 1, 10);
                break;
            }
            //9 Levels
            case 11: {
                // The second operand now comes from 11 to 20, and the first band starts equal to
                // it.
                generateRandom(11, 20, 11, 20);
                break;
            }
            case 12: {
                generateRandom(21, 30, 11, 20);
                break;
            }
            case 13: {
                generateRandom(31, 40, 11, 20);
                break;
            }
            case 14: {
                generateRandom(41, 50, 11, 20);
                break;
            }
            case 15: {
                generateRandom(51, 60, 11, 20);
                break;
            }
            case 16: {
                generateRandom(61, 70, 11, 20);
                break;
            }
            case 17: {
                generateRandom(71, 80, 11, 20);
                break;
            }
            case 18: {
                generateRandom(81, 90, 11, 20);
                break;
            }
            case 19: {
                generateRandom(91, 99, 11, 20);
                break;
            }
            //8 Levels
            case 20: {
                generateRandom(21, 30, 21, 30);
                break;
            }
            case 21: {
                generateRandom(31, 40, 21, 30);
                break;
            }
            case 22: {
                generateRandom(41, 50, 21, 30);
                break;
            }
            case 23: {
                generateRandom(51, 60, 21, 30);
                break;
            }
            case 24: {
                generateRandom(61, 70, 21, 30);
                break;
            }
            case 25: {
                generateRandom(71, 80, 21, 30);
                break;
            }
            case 26: {
                generateRandom(81, 90, 21, 30);
                break;
            }
            case 27: {
                generateRandom(91, 99, 21, 30);
                break;
            }
            //7 Levels
            case 28: {
                generateRandom(31, 40, 31, 40);
                break;
            }
            case 29: {
                generateRandom(41, 50, 31, 40);
                break;
            }
            case 30: {
                generateRandom(51, 60, 31, 40);
                break;
            }
            case 31: {
                generateRandom(61, 70, 31, 40);
                break;
            }
            case 32: {
                generateRandom(71, 80, 31, 40);
                break;
            }
            case 33: {
                generateRandom(81, 90, 31, 40);
                break;
            }
            case 34: {
                generateRandom(91, 99, 31, 40);
                break;
            }
            //6 Levels
            case 35: {
                generateRandom(41, 50, 41, 50);
                break;
            }
            case 36: {
                generateRandom(51, 60, 41, 50);
                break;
            }
            case 37: {
                generateRandom(61, 70, 41, 50);
                break;
            }
            case 38: {
                generateRandom(71, 80, 41, 50);
                break;
            }
            case 39: {
                generateRandom(81, 90, 41, 50);
                break;
            }
            case 40: {
                generateRandom(91, 99, 41, 50);
                break;
            }
            //5 Levels
            case 41: {
                generateRandom(51, 60, 51, 60);
                break;
            }
            case 42: {
                generateRandom(61, 70, 51, 60);
                break;
            }
            case 43: {
                generateRandom(71, 80, 51, 60);
                break;
            }
            case 44: {
                generateRandom(81, 90, 51, 60);
                break;
            }
            case 45: {
                generateRandom(91, 99, 51, 60);
                break;
            }
            //4 Levels
            case 46: {
                generateRandom(61, 70, 61, 70);
                break;
            }
            case 47: {
                generateRandom(71, 80, 61, 70);
                break;
            }
            case 48: {
                generateRandom(81, 90, 61, 70);
                break;
            }
            case 49: {
                generateRandom(91, 99, 61, 70);
                break;
            }
            //3 Levels
            case 50: {
                generateRandom(71, 80, 71, 80);
                break;
            }
            case 51: {
                generateRandom(81, 90, 71, 80);
                break;
            }
            case 52: {
                generateRandom(91, 99, 71, 80);
                break;
            }
            //2 Levels
            case 53: {
                generateRandom(81, 90, 81, 90);
                break;
            }
            case 54: {
                generateRandom(91, 99, 81, 90);
                break;
            }
            //1 Level
            case 55: {
                // Level 55 draws both numbers from 91 to 99.
                generateRandom(91, 99, 91, 99);
                break;
            }
        }
    }

    /**
     * Draws each number from its inclusive band, then swaps their order at random, so the number
     * from the higher band is not always first.
     */
    private void generateRandom(int min1, int max1, int min2, int max2) {
        firstNumber = getRandomNumberInRange(min1, max1);
        secondNumber = getRandomNumberInRange(min2, max2);
        //Randomly shuffle numbers
        List<Integer> numList = Arrays.asList(firstNumber, secondNumber);
        Collections.shuffle(numList);
        firstNumber = numList.get(0);
        secondNumber = numList.get(1);
    }

    /**
     * Returns a value from min to max with both ends included: nextInt(max - min + 1) gives 0 to
     * max - min, and then min is added. For 91 to 99, nextInt(9) gives 0 to 8, so the result is 91
     * to 99. A new Random is made on each call.
     */
    public static int getRandomNumberInRange(int min, int max) {

        // Equal bounds are allowed and always return that one value.
        if (min > max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Builds four candidates: a random value from sum1 to sum2 inclusive, the absolute value of
     * sum1 + sum2 - 10, sum1 + sum2 + 10, and sum1 + sum2 + 20. After shuffling, index 1 is
     * returned, so any of the four can come back. For sum1 12 and sum2 15, the candidates are 12
     * to 15, 17, 37 and 47. If sum1 is greater than sum2, getRandomNumberInRange throws.
     */
    public static int getRandomAnswer(int sum1, int sum2) {
        int first = getRandomNumberInRange(sum1, sum2);
        List<Integer> numList = new ArrayList<Integer>();
        numList.add(first);
        // Math.abs keeps this candidate non-negative when sum1 + sum2 is below 10; for example, 3
        // and 4 give 3.
        numList.add(Math.abs((sum1 + sum2) - 10));
        numList.add(sum1 + sum2 + 10);
        numList.add(sum1 + sum2 + 20);
        Collections.shuffle(numList);
        return numList.get(1);
    }
}
