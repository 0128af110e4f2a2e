/*
 * Lists image files from a folder under the public Downloads directory in a two-column grid and
 * opens a tapped image full screen in a dialog. onCreate clears the static imagePaths, fills it
 * through scanImages, then passes that same list to ImageGalleryAdapter. onImageClick reads the
 * list at the position the adapter reports and stores that position in the static
 * selectedPosition. The system back key returns to FirstActivity and the on-screen back button to
 * MainActivity, and both clear the task first.
 */
package sysatec.invitationcardmaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ImageClickListener;
import utils.AppConstants;
import gallery.ImageGalleryAdapter;

import java.io.File;
import java.util.ArrayList;

import sysatec.invitationcardmaker.SysaTecSplash.Activity.MainActivity;
import sysatec.invitationcardmaker.R;

public class My_Creation_Activity extends AppCompatActivity implements ImageClickListener{

    private RecyclerView recyclerView;
    private ImageGalleryAdapter imageAdapter;
    private ImageView backButton;
    /**
     * Shared static list. It is cleared at the start of every onCreate, so coming back to this
     * screen does not add the same paths twice.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public static int selectedPosition;
    /**
     * Walks listFiles() from last to first, so paths are added in reverse of the order listFiles
     * returns. A file passes when it is over 1024 bytes and its path contains ".jpg", ".png" or
     * ".jpeg" anywhere. For example, "a.jpg.tmp" passes, while a 1024-byte "b.png" is skipped.
     * When listFiles returns null, as it does for a missing folder or a non-directory, nothing is
     * added.
     */
    private void scanImages(final File file) {
        File list[] = file.listFiles();
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                String filePath = list[i].toString();
                File f = new File(filePath);
                Log.d(f.length()+"", f.length()+"");
                if (f.length() > 1024 * 1)
                {
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        imagePaths.add(filePath);
                    }
                } else {
                    Log.e("Invalid Image", "Delete Image");
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), FirstActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
        // FirstActivity becomes its root. finish() then ends this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        //Our RecyclerView
        recyclerView = findViewById(R.id.gridview);
        backButton = findViewById(R.id.fback);
        backButton = findViewById(R.id.fback);

        imagePaths.clear();
        // Path is Downloads, then AppConstants.folderName, then a trailing slash.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/"+ AppConstants.folderName+"/");
        scanImages(f);

        //Setting the recycler view.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //Creating our adapter
        imageAdapter = new ImageGalleryAdapter(this, imagePaths, this);
        recyclerView.setAdapter(imageAdapter);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
            }
        });
    }
    @Override
    public void onImageClick(int pos) {
        imageAdapter.toggleSelection(pos);
        // Stored before the list lookup below, which reads the image through selectedPosition
        // (equal to pos here).
        selectedPosition = pos;
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double screenHeight = metrics.heightPixels;
        double screenWidth = metrics.widthPixels;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.activity_full_screen_view);
        // A factor of 1.0 sizes the dialog to the full display width and height in pixels.
        dialog.getWindow().setLayout((int) (1. * screenWidth), (int) (1. * screenHeight));
        dialog.setCanceledOnTouchOutside(true);
        final ImageView image = dialog.findViewById(R.id.iv_image);
        // The stored file path string is parsed as a Uri and handed to the ImageView.
        image.setImageURI(Uri.parse(imagePaths.get(selectedPosition)));
        dialog.show();
    }
}
