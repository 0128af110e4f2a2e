/*
 * Collects five text values and an optional photo and passes them to CardActivity. The text goes
 * as intent extras, next to the title and message this screen received; the photo goes through the
 * static detailsBitmap. onCreate refills the form from the statics, and the picker result returns
 * under request code 1.
 */
package sysatec.invitationcardmaker.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import sysatec.invitationcardmaker.R;

/**
 * Takes the card's details (to, from, date, time, venue) and an optional photo, then opens
 * CardActivity with them and the title and message from SelectTitleActivity.
 */
public class EnterDetailsActivity extends AppCompatActivity {
    /**
     * The photo that CardActivity shows; null when none was picked.
     */
    public static Bitmap detailsBitmap;
    /**
     * The photo picked for the current frame. SelectCardActivity clears it on each frame pick.
     */
    public static Bitmap cachedCardBitmap;
    /**
     * The last entered to, from, date, time and venue, used to refill the fields. FirstActivity
     * clears it.
     */
    public static String[] previousCardData;
    EditText toEdit, fromEdit, dateEdit, timeEdit, venueEdit;
    ImageView addPhotoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_details);
        toEdit = findViewById(R.id.edt_to);
        fromEdit = findViewById(R.id.edt_from);
        dateEdit = findViewById(R.id.edt_date);
        timeEdit = findViewById(R.id.edt_time);
        venueEdit = findViewById(R.id.edt_venue);
        addPhotoImage = findViewById(R.id.iv_add_photo);
        // The array order is to, from, date, time, venue, the same order the Next button writes it
        // in; a shorter array would throw here.
        if (previousCardData != null) {
            toEdit.setText(previousCardData[0]);
            fromEdit.setText(previousCardData[1]);
            dateEdit.setText(previousCardData[2]);
            timeEdit.setText(previousCardData[3]);
            venueEdit.setText(previousCardData[4]);
        }
        // A photo picked for an earlier frame was dropped with cachedCardBitmap.
        detailsBitmap = cachedCardBitmap;
        // With no cached photo, the image view keeps its layout default and detailsBitmap is now
        // null, so no photo is passed on.
        if (cachedCardBitmap != null) {
            addPhotoImage.setImageBitmap(cachedCardBitmap);
        }
        addPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snapshot is saved before leaving, so when this screen is created again in
                // the same process, it refills what was typed.
                previousCardData = new String[]{toEdit.getText().toString(), fromEdit.getText().toString(),
                        dateEdit.getText().toString(), timeEdit.getText().toString(), venueEdit.getText().toString()};
                // The keys are spelled sData and sVanue, and whatever reads them must use the same
                // strings.
                startActivity(new Intent(EnterDetailsActivity.this, CardActivity.class)
                        .putExtra("sTitle", getIntent().getStringExtra("sTitle"))
                        .putExtra("sMessage", getIntent().getStringExtra("sMessage"))
                        .putExtra("sTo", previousCardData[0])
                        .putExtra("sFrom", previousCardData[1])
                        .putExtra("sData", previousCardData[2])
                        .putExtra("sTime", previousCardData[3])
                        .putExtra("sVanue", previousCardData[4]));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, is ignored and leaves the current photo
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for data it cannot decode, and the check below then
                // keeps the old photo.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    // Both statics take the same Bitmap, so the next visit to this screen shows it
                    // again until something clears cachedCardBitmap.
                    cachedCardBitmap = bitmap;
                    detailsBitmap = bitmap;
                    addPhotoImage.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
