/*
 * Shows a grid over MainActivity's three static lists through AppGridAdapter, and a tapped cell
 * opens its link with ACTION_VIEW. finishAffinity finishes this activity and every activity below
 * it in the task with the same affinity.
 */
package sysatec.invitationcardmaker.SysaTecSplash.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import splashkit.moreapps.common.adapter.AppGridAdapter;
import sysatec.invitationcardmaker.R;

/**
 * Exit screen: the more-apps grid that MainActivity loaded, and an Exit button. Exit and back
 * close the app.
 */
public class BackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        GridView appsGrid = findViewById(R.id.gv_back_apps);
        // The lists are shared, not copied, so the grid shows whatever MainActivity loaded before
        // this screen opened; empty lists give an empty grid.
        appsGrid.setAdapter(new AppGridAdapter(this, MainActivity.appLinks, MainActivity.iconUrls, MainActivity.appNames));
        appsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The link at the tapped position is opened whatever its scheme, yet the toast
                    // text speaks of a store whenever no app can handle it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.appLinks.get(position))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
