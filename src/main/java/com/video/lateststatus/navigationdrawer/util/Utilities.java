/*
 * Holds app-wide mutable static state, including the interstitial tap counter.
 */
package com.video.lateststatus.navigationdrawer.util;

public class Utilities {

  public static String Path = "";
  public static int adCount = 0;

}
