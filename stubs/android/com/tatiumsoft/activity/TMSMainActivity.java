/*
 * Stand-in for the TMS module's screen com.tatiumsoft.activity.TMSMainActivity (an outside module
 * whose code and resources are not part of GAC WMS). For now a bare screen showing the "title" extra;
 * its TMS login job comes later.
 */
package com.tatiumsoft.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class TMSMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setGravity(Gravity.CENTER);
        setContentView(title);
    }
}
