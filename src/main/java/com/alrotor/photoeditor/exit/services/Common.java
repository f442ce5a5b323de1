package com.alrotor.photoeditor.exit.services;

import java.util.ArrayList;

/** The exit screen's cross-promotion lists; Splash resets them on every launch. */
public class Common {
    public static ArrayList<String> allAppsArrayList = new ArrayList<>();
    public static ArrayList<String> withBannersArrayList = new ArrayList<>();
    public static ArrayList<String> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<String> commonAllAppsArrayList = new ArrayList<>();
}
