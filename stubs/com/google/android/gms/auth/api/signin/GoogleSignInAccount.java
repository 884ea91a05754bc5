// Stand-in for Google Sign-In (not rebuilt here): the local player's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
