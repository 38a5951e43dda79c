// Stand-in for the Facebook SDK's LoginButton (the SDK is not a dependency): the activity result its
// login callback was last handed.
package com.facebook.login.widget;

import com.facebook.CallbackManager;

public final class LoginButton {
    private LoginButton() {
    }

    private static volatile CallbackManager.ActivityResultParameters lastResult;

    public static void onActivityResult(CallbackManager.ActivityResultParameters result) {
        lastResult = result;
    }
}
