/*
 * Holds preset blends, each made of three low-tone values, three high-tone values and three
 * weights, read through index getters (0 base, 1 mid, 2 top). Every preset starts from the
 * constructor's 0, 0.5, 1 ramps and 0.24/0.52/0.24 weights, and the static block then overwrites
 * some entries for each preset. The presets are shared static instances. Their arrays are final
 * but can be written from within the package, so any change, such as one made by normalizeWeights,
 * is seen by every user of that preset.
 */
package palette;

public final class ColorMix {
  final float[] lowTones;
  final float[] highTones;
  final float[] weights;
  /**
   * Set to true by the constructor; nothing in this class changes it.
   */
  boolean enabled;

  public static final ColorMix DEFAULT = new ColorMix();
  public static final ColorMix WARM = new ColorMix();
  public static final ColorMix COOL = new ColorMix();
  public static final ColorMix DARK = new ColorMix();
  public static final ColorMix LIGHT = new ColorMix();
  public static final ColorMix CONTRAST = new ColorMix();

  ColorMix() {
    this.lowTones = new float[3];
    this.highTones = new float[3];
    this.weights = new float[3];
    this.enabled = true;
    fillRamp(this.lowTones);
    fillRamp(this.highTones);
    applyDefaultWeights();
  }

  private static void fillRamp(float[] dst) {
    dst[0] = 0.0f;
    dst[1] = 0.5f;
    dst[2] = 1.0f;
  }

  static {
    // Static initializers run in textual order, so this runs after the six presets above are
    // built. DEFAULT ends with high tones 0.55, 0.74, 1.0 and low tones 0.35, 1.0, 1.0.
    applyHighHead(DEFAULT);
    applyLowHead(DEFAULT);
    applyHighAll(WARM);
    applyLowHead(WARM);
    applyHighTail(COOL);
    applyLowHead(COOL);
    applyHighHead(DARK);
    applyLowTail(DARK);
    applyHighAll(LIGHT);
    applyLowTail(LIGHT);
    applyHighTail(CONTRAST);
    applyLowTail(CONTRAST);
  }

  private static void applyHighTail(ColorMix m) {
    m.highTones[1] = 0.26f;
    m.highTones[2] = 0.45f;
  }

  private static void applyHighHead(ColorMix m) {
    m.highTones[0] = 0.55f;
    m.highTones[1] = 0.74f;
  }

  private static void applyLowTail(ColorMix m) {
    m.lowTones[1] = 0.3f;
    m.lowTones[2] = 0.4f;
  }

  private static void applyHighAll(ColorMix m) {
    m.highTones[0] = 0.3f;
    m.highTones[1] = 0.5f;
    m.highTones[2] = 0.7f;
  }

  private static void applyLowHead(ColorMix m) {
    m.lowTones[0] = 0.35f;
    m.lowTones[1] = 1.0f;
  }

  private void applyDefaultWeights() {
    this.weights[0] = 0.24f;
    this.weights[1] = 0.52f;
    this.weights[2] = 0.24f;
  }

  public float getWeightMid() {
    return this.weights[1];
  }

  public float getHighTop() {
    return this.highTones[2];
  }

  public float getLowTop() {
    return this.lowTones[2];
  }

  public float getHighBase() {
    return this.highTones[0];
  }

  public float getLowBase() {
    return this.lowTones[0];
  }

  public float getWeightTop() {
    return this.weights[2];
  }

  public float getWeightBase() {
    return this.weights[0];
  }

  public float getHighMid() {
    return this.highTones[1];
  }

  public float getLowMid() {
    return this.lowTones[1];
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  // Scales the positive weights so that they sum to 1.
  void normalizeWeights() {
    // Non-positive weights are left out of the sum and stay unchanged. For 0.5, 1.0, -0.2 the sum
    // is 1.5, giving about 0.333, 0.667, -0.2. A zero sum returns early, before any division.
    float s = 0;
    for (float v : this.weights) {
      if (v > 0) {
        s += v;
      }
    }
    if (s == 0) {
      return;
    }
    for (int i = 0; i < this.weights.length; i++) {
      if (this.weights[i] > 0) {
        this.weights[i] = this.weights[i] / s;
      }
    }
  }
}
