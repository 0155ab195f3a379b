package com.renmetor.doesheloveme;

import android.content.Context;

/**
 * Helpers of the home screen. MainActivity creates one and calls nothing on it yet.
 */
public class ProjectUtils {

    public ProjectUtils(Context context) {
    }
}
