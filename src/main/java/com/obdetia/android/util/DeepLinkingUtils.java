package com.obdetia.android.util;

public class DeepLinkingUtils {
  public static String REDIRECT_URL = "legalapp.example/cb/r/";
  public static String REDIRECT_8CB_URL = "shortlink.example/cb/r/";
  public static String TASK_URL = "legalapp.example/cb/tasks";
  public static String TASK_8CB_URL = "shortlink.example/t/";
  public static String APPOINTMENT_URL = "legalapp.example/cb/meetings";
  public static String APPOINTMENT_8CB_URL = "shortlink.example/m/";

  /**
   * Substring matching, so the host may appear anywhere in the URL with or without a scheme. A
   * null url throws.
   */
  public static boolean isMyBoardLinkUrl(String url) {
    // Each check accepts either the main-domain form or the short-link form.
    return url.contains(REDIRECT_URL) || url.contains(REDIRECT_8CB_URL);
  }

  public static boolean isAppointmentUrl(String url) {
    return url.contains(APPOINTMENT_URL) || url.contains(APPOINTMENT_8CB_URL);
  }

  public static boolean isTaskUrl(String url) {
    return url.contains(TASK_URL) || url.contains(TASK_8CB_URL);
  }
}
