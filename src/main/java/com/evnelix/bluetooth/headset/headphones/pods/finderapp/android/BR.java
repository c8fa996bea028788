/*
 * Assigns fixed integer ids to three binding property names, starting at zero.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android;

public class BR {
  public static final int _all = 0;

  public static final int deviceAdapter = 1;

  public static final int savedAdapter = 2;
}
