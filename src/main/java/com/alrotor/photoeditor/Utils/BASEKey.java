package com.alrotor.photoeditor.Utils;

/**
 * Stands in for the original key generator that Splash runs on every launch: it stores the
 * download_url setting through DHKeyAgreement's method, so later launches read the current one.
 */
public class BASEKey extends DHKeyAgreement {
}
