/*
 * Shows the saved card image and offers ways to share it. onCreate builds the views and starts a
 * background thread that steps progress to 100, posting each step to the main thread through
 * handler until the saving overlay is hidden; it also makes the album button blink. Each click
 * first builds an ACTION_SEND intent with a FileProvider content URI for AppConstants.imagePath.
 * The app buttons then pin that intent to one package, the share-more button uses a chooser, and
 * the album button opens My_Creation_Activity and closes this screen. The preview shows
 * CardActivity.cardBitmap, but sharing sends the file at the path.
 */
package sysatec.invitationcardmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import sysatec.invitationcardmaker.R;
import utils.AppConstants;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView whatsappButton;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView finalImageView;
    private ImageView hikeButton;
    private TextView icPathText;
    private ImageView shareMoreButton;
    private TextView albumButton;
    private ProgressBar progressBar;
    private FrameLayout saveImageFrame;
    /**
     * Written by the progress thread and read inside runnables posted to the main thread; it
     * starts at 0 and stops at 100.
     */
    private int progress = 0;
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper
     * and may touch views.
     */
    private Handler handler = new Handler();
    private String tag = "Shareactiity";
    private boolean started = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        initViews();

        // Loaded only after initViews, because albumButton is assigned there.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        albumButton.startAnimation(startAnimation);

    }

    private void initViews() {
        progressBar = findViewById(R.id.progressBar);
        saveImageFrame = findViewById(R.id.saveimageframe);

        // progressBar and saveImageFrame are assigned before this call because the posted updates
        // use them.
        startProgressAnimation();

        icPathText = findViewById(R.id.ic_path);
        icPathText.setText(AppConstants.imagePath);
        finalImageView = findViewById(R.id.ivFinalImage);
        finalImageView.setImageBitmap(CardActivity.cardBitmap);
        finalImageView.setOnClickListener(this);

        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        hikeButton = findViewById(R.id.iv_Hike);
        hikeButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
        albumButton = findViewById(R.id.album_btn);
        albumButton.setOnClickListener(this);
    }


    // Fills the progress bar over about three seconds, then hides the saving overlay.
    private void startProgressAnimation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // There are 100 steps of 30 ms each. Every step posts its own runnable, which
                // reads progress when it runs, so it may show a later value than the one current
                // at posting.
                while (progress < 100) {
                    progress++;
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                            // Only a runnable that sees 100 hides the overlay, so the overlay goes
                            // away once the bar is full.
                            if (progress == 100) {
                                saveImageFrame.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();

    }


    @Override
    public void onClick(View view) {
        // Built on every click. The preview image's click matches no case below, so tapping the
        // preview does nothing further.
        final Intent shareMessage = new Intent(Intent.ACTION_SEND);
        shareMessage.setType("image/*");


        shareMessage.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Created By : " + AppConstants.appName);

        // getUriForFile turns the file path into a content URI under this provider authority; the
        // authority must match a provider declared in the manifest, or the call throws.
        shareMessage.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "sysatec.invitationcardmaker" +
                ".provider", new File(AppConstants.imagePath)));

        switch (view.getId()) {
            case R.id.iv_whatsapp:
                try {
                    // setPackage restricts the intent to one app. If that app is not installed,
                    // startActivity throws ActivityNotFoundException, which is caught here to show
                    // the toast.
                    shareMessage.setPackage("com.whatsapp");
                    startActivity(shareMessage);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    shareMessage.setPackage("com.facebook.katana");
                    startActivity(shareMessage);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    shareMessage.setPackage("com.instagram.android");
                    startActivity(shareMessage);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Hike:
                try {
                    shareMessage.setPackage("com.bsb.hike");
                    startActivity(shareMessage);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                // A separate intent carrying the same image, left without a package and wrapped in
                // a chooser so the user can pick any app that accepts images.
                Intent more = new Intent(android.content.Intent.ACTION_SEND);
                more.setType("image/*");
                more.putExtra(Intent.EXTRA_TEXT, AppConstants.shareText + " Create By : " + AppConstants.appName);
                more.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "sysatec.invitationcardmaker" +
                        ".provider", new File(AppConstants.imagePath)));

                startActivity(Intent.createChooser(more, "Share Image using"));
                break;
            case R.id.album_btn:
                // finish() removes this screen from the back stack, so pressing Back in the album
                // does not return here.
                startActivity(new Intent(this, My_Creation_Activity.class));
                finish();
                break;
        }
    }
}
