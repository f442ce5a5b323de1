package com.alrotor.photoeditor;

/**
 * Stands in for the original second key generator that Splash runs on first load: it stores the
 * download_url setting through Utils.DHKeyAgreement's method.
 */
public class DHKeyAgreement extends com.alrotor.photoeditor.Utils.DHKeyAgreement {
}
