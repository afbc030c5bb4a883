/**
 * DualModeControlInfo - maintains the settings and state for controlling an object using either
 * coarse or fine steps.
 */
class DualModeControlInfo {
  /**
   * Selects which setting and range getSetting, getLow, getHi, setNewSetting and setNewValue act
   * on; false means coarse mode.
   */
  private boolean isFineMode;
  /**
   * Stored and reported only; no method in this class consults it.
   */
  private boolean isEnabled;

  /**
   * Live fine state: the setting is an integer step, and the scale turns one step into value
   * units.
   */
  private int fineSetting;
  private int fineLow;
  private int fineHi;
  private double fineScale;

  private int coarseSetting;
  private int coarseLow;
  private int coarseHi;
  private double coarseScale;

  /**
   * The Init fields hold the constructor arguments so reset can restore them; nothing else writes
   * them.
   */
  private int coarseSettingInit;
  private int coarseLowInit;
  private int coarseHiInit;
  private double coarseScaleInit;

  private int fineSettingInit;
  private int fineLowInit;
  private int fineHiInit;
  private double fineScaleInit;

  /**
   * The live fields are filled only by the reset call at the end, so they start equal to the
   * arguments, with fine mode off and enabled on.
   */
  public DualModeControlInfo(int coarseSetting, int coarseLow, int coarseHi, double coarseScale,
                             int fineSetting, int fineLow, int fineHi, double fineScale) {
    // Save the initial values for the reset to use.
    this.coarseSettingInit = coarseSetting;
    this.coarseLowInit = coarseLow;
    this.coarseHiInit = coarseHi;
    this.coarseScaleInit = coarseScale;

    this.fineSettingInit = fineSetting;
    this.fineLowInit = fineLow;
    this.fineHiInit = fineHi;
    this.fineScaleInit = fineScale;

    this.reset();
  }

  /**
   * Restores both ranges and settings, turns fine mode off and enabled on, and returns the
   * combined value that getValue computes from them.
   */
  public double reset() {
    this.isFineMode = false;
    this.isEnabled = true;

    // Reset to the initial coarse settings.
    this.coarseSetting = this.coarseSettingInit;
    this.coarseLow = this.coarseLowInit;
    this.coarseHi = this.coarseHiInit;
    this.coarseScale = this.coarseScaleInit;

    // Reset to the initial fine settings.
    this.fineSetting = fineSettingInit;
    this.fineLow = fineLowInit;
    this.fineHi = fineHiInit;
    this.fineScale = fineScaleInit;

    return this.getValue();
  }

  public void setFineMode(boolean mode) {
    this.isFineMode = mode;
  }

  public void setIsEnabled(boolean mode) {
    this.isEnabled = mode;
  }

  public boolean isEnabled() {
    return this.isEnabled;
  }

  public boolean isFineMode() {
    return this.isFineMode;
  }

  public boolean isCoarseMode() {
    return (!this.isFineMode);
  }

  /**
   * Adds both parts, coarse*coarseScale + fine*fineScale, then clamps the sum to the coarse range
   * in value units. Example: coarse 10 at scale 1.0 plus fine 5 at scale 0.1 gives 10.5; with
   * coarseHi 10 it is clamped to 10.0. The fine part has no separate clamp.
   */
  public double getValue() {
    double value;

    value = (this.coarseSetting * this.coarseScale) + (this.fineSetting * this.fineScale);

    if (value > this.coarseHi * this.coarseScale) {
      value = this.coarseHi * this.coarseScale;
    } else if (value < this.coarseLow * this.coarseScale) {
      value = this.coarseLow * this.coarseScale;
    }

    return value;
  }

  /**
   * Accepts only values in the inclusive range coarseLow..coarseHi; an out-of-range value returns
   * false and leaves the setting unchanged.
   */
  public boolean setCoarseSetting(int value) {
    boolean isValid = true;

    if (value < this.coarseLow || value > this.coarseHi) {
      isValid = false;
    } else {
      this.coarseSetting = value;
    }

    return isValid;
  }

  public int getCoarseSetting() {
    return this.coarseSetting;
  }

  public int getCoarseLow() {
    return this.coarseLow;
  }

  public int getCoarseHi() {
    return this.coarseHi;
  }

  /**
   * Same inclusive check as setCoarseSetting, against fineLow..fineHi.
   */
  public boolean setFineSetting(int value) {
    boolean isValid = true;

    if (value < this.fineLow || value > this.fineHi) {
      isValid = false;
    } else {
      this.fineSetting = value;
    }

    return isValid;
  }

  public int getFineSetting() {
    return this.fineSetting;
  }

  public int getFineLow() {
    return this.fineLow;
  }

  public int getFineHi() {
    return this.fineHi;
  }

  /**
   * getSetting, getLow and getHi answer for the active mode only.
   */
  public int getSetting() {
    if (this.isCoarseMode()) {
      return this.getCoarseSetting();
    }

    return this.getFineSetting();
  }

  public int getLow() {
    if (this.isCoarseMode()) {
      return this.getCoarseLow();
    }

    return this.getFineLow();
  }

  public int getHi() {
    if (this.isCoarseMode()) {
      return this.getCoarseHi();
    }

    return this.getFineHi();
  }

  public boolean setNewSetting(int value) {
    if (this.isCoarseMode()) {
      return this.setCoarseSetting(value);
    }
    return this.setFineSetting(value);
  }

  /**
   * Converts a value in units back to an integer step for the active mode only; the other mode's
   * setting is left as it was.
   */
  public boolean setNewValue(double value) {
    if (this.isCoarseMode()) {
      if (value < this.coarseLow * this.coarseScale || value > this.coarseHi * this.coarseScale) {
        return false;
      }
      // The cast truncates toward zero: with coarseScale 2.0, a value of 7.9 becomes setting 3.
      this.coarseSetting = (int) (value / this.coarseScale);
    } else {
      if (value < fineLow * this.fineScale || value > this.fineHi * fineScale) {
        return false;
      }
      // Same truncation: with fineScale 0.1, a value of 0.57 gives 5.
      this.fineSetting = (int) (value / this.fineScale);
    }

    return true;
  }
}
