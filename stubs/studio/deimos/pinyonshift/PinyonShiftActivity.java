// Stand-in for the host app's main screen, which can't be had here.
package studio.deimos.pinyonshift;

public class PinyonShiftActivity extends SetupActivity {
}
