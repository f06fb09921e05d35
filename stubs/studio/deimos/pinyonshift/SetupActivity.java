// Stand-in for the host app's setup screen, which can't be had here: it shows the host's name.
package studio.deimos.pinyonshift;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SetupActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setId(android.R.id.text1);
        name.setText("Pinyon Shift");
        setContentView(name);
    }
}
