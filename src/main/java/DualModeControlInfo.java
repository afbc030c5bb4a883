/**
 * DualModeControlInfo - maintains the settings and state for controlling an object using either
 * course or fine steps.
 */
class DualModeControlInfo {
  /**
   * Selects which setting and range getSetting, getLow, getHi, setNewSetting and setNewValue act
   * on; false means course mode.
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

  private int courseSetting;
  private int courseLow;
  private int courseHi;
  private double courseScale;

  /**
   * The Init fields hold the constructor arguments so reset can restore them; nothing else writes
   * them.
   */
  private int courseSettingInit;
  private int courseLowInit;
  private int courseHiInit;
  private double courseScaleInit;

  private int fineSettingInit;
  private int fineLowInit;
  private int fineHiInit;
  private double fineScaleInit;

  /**
   * The live fields are filled only by the reset call at the end, so they start equal to the
   * arguments, with fine mode off and enabled on.
   */
  public DualModeControlInfo(int courseSetting, int courseLow, int courseHi, double courseScale,
                             int fineSetting, int fineLow, int fineHi, double fineScale) {
    // Save the initial values for the reset to use.
    this.courseSettingInit = courseSetting;
    this.courseLowInit = courseLow;
    this.courseHiInit = courseHi;
    this.courseScaleInit = courseScale;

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

    // Reset to the initial course settings.
    this.courseSetting = this.courseSettingInit;
    this.courseLow = this.courseLowInit;
    this.courseHi = this.courseHiInit;
    this.courseScale = this.courseScaleInit;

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

  public boolean isCourseMode() {
    return (!this.isFineMode);
  }

  /**
   * Adds both parts, course*courseScale + fine*fineScale, then clamps the sum to the course range
   * in value units. Example: course 10 at scale 1.0 plus fine 5 at scale 0.1 gives 10.5; with
   * courseHi 10 it is clamped to 10.0. The fine part has no separate clamp.
   */
  public double getValue() {
    double value;

    value = (this.courseSetting * this.courseScale) + (this.fineSetting * this.fineScale);

    if (value > this.courseHi * this.courseScale) {
      value = this.courseHi * this.courseScale;
    } else if (value < this.courseLow * this.courseScale) {
      value = this.courseLow * this.courseScale;
    }

    return value;
  }

  /**
   * Accepts only values in the inclusive range courseLow..courseHi; an out-of-range value returns
   * false and leaves the setting unchanged.
   */
  public boolean setCourseSetting(int value) {
    boolean isValid = true;

    if (value < this.courseLow || value > this.courseHi) {
      isValid = false;
    } else {
      this.courseSetting = value;
    }

    return isValid;
  }

  public int getCourseSetting() {
    return this.courseSetting;
  }

  public int getCourseLow() {
    return this.courseLow;
  }

  public int getCourseHi() {
    return this.courseHi;
  }

  /**
   * Same inclusive check as setCourseSetting, against fineLow..fineHi.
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
    if (this.isCourseMode()) {
      return this.getCourseSetting();
    }

    return this.getFineSetting();
  }

  public int getLow() {
    if (this.isCourseMode()) {
      return this.getCourseLow();
    }

    return this.getFineLow();
  }

  public int getHi() {
    if (this.isCourseMode()) {
      return this.getCourseHi();
    }

    return this.getFineHi();
  }

  public boolean setNewSetting(int value) {
    if (this.isCourseMode()) {
      return this.setCourseSetting(value);
    }
    return this.setFineSetting(value);
  }

  /**
   * Converts a value in units back to an integer step for the active mode only; the other mode's
   * setting is left as it was.
   */
  public boolean setNewValue(double value) {
    if (this.isCourseMode()) {
      if (value < this.courseLow * this.courseScale || value > this.courseHi * this.courseScale) {
        return false;
      }
      // The cast truncates toward zero: with courseScale 2.0, a value of 7.9 becomes setting 3.
      this.courseSetting = (int) (value / this.courseScale);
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
