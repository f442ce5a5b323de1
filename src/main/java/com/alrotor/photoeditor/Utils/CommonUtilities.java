package com.alrotor.photoeditor.Utils;

import java.util.ArrayList;

/** Lists shared across screens. */
public class CommonUtilities {
    /** The installed non-system packages, rebuilt by Splash on every launch. */
    public static ArrayList<String> ArrayListPackageName = new ArrayList<>();
}
