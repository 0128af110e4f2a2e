/*
 * Shows a grid of card frame images read from the asset folder that FirstActivity.selectedCardType
 * picks, and on a tap decodes the chosen image into the static selectedBitmap before opening
 * SelectTitleActivity. onCreate fills framePaths once through loadFramePaths, and both the grid
 * adapter and the click handler index that same list by grid position. On API 23 and up a tap
 * first goes through checkStoragePermissions. The result callback only asks again or shows a hint,
 * so the card opens on a later tap once both permissions are granted.
 */
package sysatec.invitationcardmaker.Activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallery.CardImageAdapter;
import sysatec.invitationcardmaker.R;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SelectCardActivity extends AppCompatActivity {
    /**
     * Holds the frame decoded on the last tap; because it is static, other activities can read it
     * without passing it through an Intent.
     */
    public static Bitmap selectedBitmap = null;
    GridView gridView;
    private ArrayList<String> framePaths;

    // Requests any missing storage permission; returns true only when both are already granted.
    private boolean checkStoragePermissions() {
        // Checked by literal permission strings, while the request below uses the Manifest
        // constants; both name the same two permissions.
        int writeStoragePermission = ContextCompat.checkSelfPermission(SelectCardActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readStoragePermission = ContextCompat.checkSelfPermission(SelectCardActivity.this, "android.permission.READ_EXTERNAL_STORAGE");

        List<String> listpermission = new ArrayList<>();

        if (writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listpermission.add(WRITE_EXTERNAL_STORAGE);
        }

        if (readStoragePermission != PackageManager.PERMISSION_GRANTED) {
            listpermission.add(READ_EXTERNAL_STORAGE);
        }

        if (!listpermission.isEmpty()) {
            // Request code 2000 ties this request to the matching branch in
            // onRequestPermissionsResult. Returning false makes the tap handler stop before it
            // opens any card.
            ActivityCompat.requestPermissions(SelectCardActivity.this, listpermission.toArray(new String[listpermission.size()]),
                    2000);
            return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2000) {

            // Both entries start as granted, so a permission missing from this callback counts as
            // granted; the loop then overwrites each reported one. Example: if permissions holds
            // only READ and its result is denied, WRITE stays granted and READ fails the check
            // below.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // An empty grantResults array skips all handling, so no dialog or toast appears.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // When both end up granted nothing runs here; the card opens on the user's next
                // tap, when checkStoragePermissions returns true.
                if (perms.get(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Rationale is true after a plain denial, so the dialog offers to ask again;
                    // when it is false for both, as after "don't ask again", only the settings
                    // hint is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SelectCardActivity.this, WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(SelectCardActivity.this, READ_EXTERNAL_STORAGE)) {
                        showPermissionDialog("Permission required for this app", new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // Cancel shares this listener but matches no case, so it
                                    // only closes the dialog.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Asks again; even if the user grants, no card opens until
                                        // it is tapped again.
                                        checkStoragePermissions();
                                        break;
                                }
                            }
                        });
                    } else {
                        Toast.makeText(SelectCardActivity.this, "Go to settings and enable permissions",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }

    }

    private void loadFramePaths(String filepath) {
        framePaths = new ArrayList<String>();
        framePaths.clear();

        AssetManager am = getResources().getAssets();
        try {
            // Lists the file names directly under the asset folder and prefixes each with the
            // folder, forming a path that AssetManager.open accepts. On IOException the list stays
            // empty and the grid shows no cards.
            String[] list = am.list(filepath);
            if (list != null)
                for (int i = 0; i < list.length; i++) {
                    framePaths.add(filepath + "/" + list[i]);
                }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * One listener serves both buttons, so the caller tells them apart by the which argument.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(SelectCardActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);

        // Card type values 0 to 8 each pick one asset folder, and at most one of these checks
        // matches.
        if (FirstActivity.selectedCardType == 0) {
            loadFramePaths("frame/general");
        }
        if (FirstActivity.selectedCardType == 1) {
            loadFramePaths("frame/birthday");
        }
        if (FirstActivity.selectedCardType == 2) {
            loadFramePaths("frame/anniversary");
        }
        if (FirstActivity.selectedCardType == 3) {
            loadFramePaths("frame/wedding");
        }
        if (FirstActivity.selectedCardType == 4) {
            loadFramePaths("frame/enagegement");
        }
        if (FirstActivity.selectedCardType == 5) {
            loadFramePaths("frame/party");
        }
        if (FirstActivity.selectedCardType == 6) {
            loadFramePaths("frame/babyshower");
        }
        if (FirstActivity.selectedCardType == 7) {
            loadFramePaths("frame/reunion");
        }
        if (FirstActivity.selectedCardType == 8) {
            loadFramePaths("frame/houseparty");
        }


        // The adapter gets the same list that the click handler reads, so grid positions line up
        // with paths.
        gridView = findViewById(R.id.gridview);
        CardImageAdapter adapter =
                new CardImageAdapter(framePaths, SelectCardActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Runtime permission checks apply from API 23 (M); older versions grant them at
                // install, so the else branch opens the card directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkStoragePermissions()) {
                        return;
                    } else {
                        // Reset so that no bitmap cached from an earlier card stays in
                        // EnterDetailsActivity when a new frame is chosen.
                        EnterDetailsActivity.cachedCardBitmap = null;

                        AssetManager assetManager = getAssets();
                        try {
                            InputStream frame = assetManager.open(framePaths.get(position));
                            // Decodes the full asset image on the main thread and closes the
                            // stream before the next screen starts. If open throws IOException,
                            // startActivity is skipped and the user stays on the grid.
                            selectedBitmap = BitmapFactory.decodeStream(frame);
                            frame.close();
                            startActivity(new Intent(SelectCardActivity.this, SelectTitleActivity.class));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Same steps as the permission-checked branch above, without the check.
                    EnterDetailsActivity.cachedCardBitmap = null;

                    AssetManager assetManager = getAssets();
                    try {
                        InputStream frame = assetManager.open(framePaths.get(position));
                        selectedBitmap = BitmapFactory.decodeStream(frame);
                        frame.close();
                        startActivity(new Intent(SelectCardActivity.this, SelectTitleActivity.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
