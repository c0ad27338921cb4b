/*
 * Tuning constants shared by subclasses such as SwarmState, covering hunt limits, sensing,
 * evolution timing and the geometry and speed of encirclement. Values with "TICKS" in their names
 * are tick counts.
 */
package com.selbevo.swarm;

public abstract class SwarmStateConstants {
  public static final int FAIL_THRESHOLD = 3;
  public static final int MAX_STAGE = 4;
  public static final long HUNT_TIMEOUT_TICKS = 6000L;
  public static final double SIGHT_RANGE = 36.0;
  public static final int SHAKE_DURATION_TICKS = 300;
  public static final int EVO_PAUSE_TICKS = 40;
  public static final int SENSE_INTERVAL_TICKS = 8;
  public static final double ENCIRCLE_DETECT_RADIUS = 100.0;
  public static final double ENCIRCLE_MAX_GAP_DEG = 30.0;
  public static final int ENCIRCLE_MIN_RADIUS = 8;
  public static final int ENCIRCLE_MAX_RADIUS = 16;
  public static final double ENCIRCLE_RING_SPACING = 1.8;
  public static final double ENCIRCLE_LAYER_GAP = 2.0;
  public static final int ENCIRCLE_MIN_MEMBERS = 12;

  /**
   * The phase codes run from 0 to 3; SwarmState's encirclePhase starts at 0 and clearHunt sets it
   * back to 0, which matches PHASE_NONE.
   */
  public static final int PHASE_NONE = 0;

  public static final int PHASE_FORMING = 1;

  public static final int PHASE_HOLDING = 2;

  public static final int PHASE_CLOSING = 3;
  public static final int ENCIRCLE_HOLD_TICKS = 400;
  public static final double ENCIRCLE_CLOSE_SPEED = 0.12;
  public static final double ENCIRCLE_CLOSE_MIN_RADIUS = 1.5;
  public static final double ENCIRCLE_CATCHUP_SPEED = 0.8;
  public static final double ENCIRCLE_CATCHUP_NEAR = 1.5;
  public static final double ENCIRCLE_CATCHUP_FAR = 6.0;
}
