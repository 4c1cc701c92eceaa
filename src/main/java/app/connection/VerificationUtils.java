package app.connection;

import logging.TaggedLogger;

/**
 * Shared logger for verification utilities.
 */
public abstract class VerificationUtils {

  /**
   * One logger instance shared by every caller, under a fixed tag.
   */
  public static final TaggedLogger LOG = new TaggedLogger("PhoneskyVerificationUtils", 4);

}
