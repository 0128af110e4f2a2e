/*
 * Builds the invitation card screen around a layout that is later saved as an image. It shows the
 * chosen background, fills text views from the launching intent's extras, adds an optional
 * picture, and loads stickers from an asset folder picked by FirstActivity.selectedCardType.
 * Toolbar buttons open a font list or a sticker strip, or resize or recolor all the texts
 * together. Each text and the picture can be dragged, and a pinch scales the body texts. Done
 * draws the capture layout into cardBitmap, saves it as a JPEG, records its path in AppConstants
 * and opens ShareActivity.
 */
package sysatec.invitationcardmaker.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ahmedadeltito.photoeditorsdk.OnPhotoEditorSDKListener;
import com.ahmedadeltito.photoeditorsdk.PhotoEditorSDK;
import com.ahmedadeltito.photoeditorsdk.ViewType;

import de.hdodenhof.circleimageview.CircleImageView;

import utils.AppConstants;

import gallery.FontAdapter;
import gallery.PhotoEditAdapter;

import listeners.OnStickerSelectedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import sysatec.invitationcardmaker.R;
import sysatec.invitationcardmaker.classes.HorizontalListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;


public class CardActivity extends Activity implements View.OnTouchListener,OnPhotoEditorSDKListener,OnStickerSelectedListener {
TextView dateText,messageText,toText,fromText,timeText,venueText,titleText;
RelativeLayout mailLayout;
CircleImageView addImage;
ImageView mainImage,increaseButton,decreaseButton;
/**
 * Gap between the view's position and the finger's raw screen position, recorded on ACTION_DOWN
 * and reused on every ACTION_MOVE so the view keeps its place under the finger instead of jumping.
 */
float offsetX,offsetY;
Intent intent;
HorizontalListView fontList;
ImageView stickerButton,colorPickerButton,fontButton,doneButton;
RelativeLayout colorLayout;
private PhotoEditorSDK photoEditor;
RelativeLayout deleteLayout,captureLayout;
/**
 * Static so ShareActivity can read the rendered card after it starts; set on each press of done,
 * even when the save then fails.
 */
public static Bitmap cardBitmap;

// Drags the touched view along with the finger.
@SuppressLint("ClickableViewAccessibility")
@Override
public boolean onTouch(View view, MotionEvent event) {
    // Example: a view at x=100 touched at raw x=150 gives offsetX=-50, and moving the finger to
    // 170 puts the view at 120. Returning true on ACTION_DOWN is what makes Android send the later
    // MOVE events to this listener; other actions return false and pass on.
    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            offsetX = view.getX() - event.getRawX();
            offsetY = view.getY() - event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // A zero duration makes the animation land at once, so the view tracks the finger
            // without lag.
            view.animate()
                    .x(event.getRawX() + offsetX)
                    .y(event.getRawY() + offsetY)
                    .setDuration(0)
                    .start();
            break;
        default:
            return false;
    }
    return true;
}

@Override
protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_card);
    // The activity's onTouchEvent feeds this detector, so it must exist before any touch arrives.
    scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());
    // initViews reads its extras from this field, so it has to be set first.
    intent = getIntent();
    initViews();
    // Type values 0 to 8 each pick one sticker asset folder; any other value skips loadStickers,
    // and stickerPaths is still null when the adapter below is built.
    if(FirstActivity.selectedCardType == 0){
        loadStickers("sticker/s_gene");
    }
    if(FirstActivity.selectedCardType == 1){
        loadStickers("sticker/s_bdy");
    }
    if(FirstActivity.selectedCardType == 2){
        loadStickers("sticker/s_ani");
    }
    if(FirstActivity.selectedCardType == 3){
        loadStickers("sticker/s_wed");
    }
    if(FirstActivity.selectedCardType == 4){
        loadStickers("sticker/s_eng");
    }
    if(FirstActivity.selectedCardType == 5){
        loadStickers("sticker/s_party");
    }
    if(FirstActivity.selectedCardType == 6){
        loadStickers("sticker/s_baby");
    }
    if(FirstActivity.selectedCardType == 7){
        loadStickers("sticker/s_reuni");
    }
    if(FirstActivity.selectedCardType == 8){
        loadStickers("sticker/s_house");
    }
    mRecyclerView=findViewById(R.id.fragment_main_photo_edit_image_rv);
    mRecyclerView.setVisibility(View.GONE);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL, false);
    // The adapter gets stickerPaths and this activity as its listener, so a tap on a sticker comes
    // back to onStickerSelected with an index into that same list.
    PhotoEditAdapter photoEditAdapter = new PhotoEditAdapter(CardActivity.this,stickerPaths,this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(photoEditAdapter);
    // With captureLayout as the parent, stickers added through photoEditor.addImage are placed
    // inside the layout that done later draws into the saved bitmap.
    photoEditor = new PhotoEditorSDK.PhotoEditorSDKBuilder(this)
            .parentView(captureLayout)
            .childView(mainImage)
            .deleteView(deleteLayout)
            .brushDrawingView(findViewById(R.id.drawing_view))
            .buildPhotoEditorSDK();
    photoEditor.setOnPhotoEditorSDKListener( this);
    Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/title_text.ttf");
    Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/bodyFont.ttf");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = 1;
    // Glide replaces the bitmap that initViews set directly, first showing a half-size thumbnail
    // and caching the result.
    Glide.with(this).load(SelectCardActivity.selectedBitmap).thumbnail(0.5f).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(mainImage);
    // With no picture from the details screen, the image view is shrunk to 20 by 20 pixels as well
    // as hidden, because an invisible view still takes its full space in the layout.
    if (EnterDetailsActivity.detailsBitmap == null){
        addImage.getLayoutParams().width = 20;
        addImage.getLayoutParams().height = 20;
        addImage.setVisibility(View.INVISIBLE);
    }else {
        addImage.setImageBitmap(EnterDetailsActivity.detailsBitmap);

    }
    titleText.setTypeface(typeface2);
    toText.setTypeface(typeface);
    messageText.setTypeface(typeface);
    fromText.setTypeface(typeface);
    dateText.setTypeface(typeface);
    timeText.setTypeface(typeface);
    venueText.setTypeface(typeface);
    
    // The one-argument setTextSize uses sp units, so the title starts at 35 sp and the other texts
    // at 15 sp from the fields declared below.
    titleText.setTextSize(titleTextSize);
    toText.setTextSize(textSize);
    messageText.setTextSize(textSize);
    fromText.setTextSize(textSize);
    dateText.setTextSize(textSize);
    timeText.setTextSize(textSize);
    venueText.setTextSize(textSize);

    // Each tool button first hides the other panels, so at most one panel is open at a time.
    colorPickerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fontList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            showColorPicker();
        }
    });
    fontButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mRecyclerView.setVisibility(View.GONE);
            fontList.setVisibility(fontList.getVisibility() == View.GONE? View.VISIBLE: View.GONE);
        }
    });
    // Both sizes drop by one sp per tap, for example from 15 and 35 to 14 and 34, so the title
    // stays 20 sp larger. Because these values are set directly from the fields, any size a pinch
    // gave the body texts is replaced.
    decreaseButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRecyclerView.setVisibility(View.GONE);
            fontList.setVisibility(View.GONE);
            textSize= textSize -1;
            titleTextSize = titleTextSize -1;
            titleText.setTextSize(titleTextSize);
            toText.setTextSize(textSize);
            messageText.setTextSize(textSize);
            fromText.setTextSize(textSize);
            dateText.setTextSize(textSize);
            timeText.setTextSize(textSize);
            venueText.setTextSize(textSize);
        }
    });
    // Mirror of the decrease button, adding one sp to both sizes on each tap.
    increaseButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRecyclerView.setVisibility(View.GONE);
            fontList.setVisibility(View.GONE);
            textSize = textSize + 1;
            titleTextSize = titleTextSize + 1;
            toText.setTextSize(textSize);
            titleText.setTextSize(titleTextSize);
            messageText.setTextSize(textSize);
            fromText.setTextSize(textSize);
            dateText.setTextSize(textSize);
            timeText.setTextSize(textSize);
            venueText.setTextSize(textSize);
        }
    });
    stickerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            fontList.setVisibility(View.GONE);
            mRecyclerView.setVisibility(mRecyclerView.getVisibility() == View.GONE? View.VISIBLE: View.GONE);
        }
    });

    try {
        // The file names in the fonts asset folder are both the list entries and the keys for
        // loading a typeface; if listing throws, fontNames stays null.
        fontNames = getAssets().list("fonts");
    } catch (IOException e) {
        e.printStackTrace();
    }
    fontList.setAdapter(new FontAdapter(this,fontNames));
    fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The tapped position indexes fontNames, and the chosen typeface goes to all seven
            // texts, the title included.
            Typeface typeface = Typeface.createFromAsset(CardActivity.this.getAssets(),"fonts/" + fontNames[position] );
            titleText.setTypeface(typeface);
            toText.setTypeface(typeface);
            messageText.setTypeface(typeface);
            fromText.setTypeface(typeface);
            dateText.setTypeface(typeface);
            timeText.setTypeface(typeface);
            venueText.setTypeface(typeface);
        }
    });
    doneButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // viewToBitmap renders the layout again into a new bitmap, which replaces the
            // drawing-cache bitmap before it is saved.
            captureLayout.setDrawingCacheEnabled(true);
            cardBitmap = captureLayout.getDrawingCache();
            cardBitmap = viewToBitmap(captureLayout);
            if (saveBitmap(cardBitmap)) {
                Intent intent = new Intent(CardActivity.this,ShareActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(CardActivity.this, "The card could not be saved", Toast.LENGTH_LONG).show();
            }

        }
    });
}
// Writes the card as a JPEG into the Downloads folder and lets the media scanner pick it up;
// false when the write fails.
private boolean saveBitmap(Bitmap savebitmap) {
    Log.v("TAG", "saveImageInCache is called");

    // The card goes into a subfolder of the public Downloads directory named by
    // AppConstants.folderName; mkdirs creates any missing folders, and an existing folder is left
    // as it is.
    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    File storageDirectory = new File(path + "/" + AppConstants.folderName);
    storageDirectory.mkdirs();
    // The name comes from the current time to the second, so names sort by creation time. Two
    // saves in the same second get the same name, and the second write replaces the first file.
    String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
            + ".jpeg";
    File file = new File(storageDirectory, imageName);
    file.renameTo(file);
    String _uri = "file://" + path + "/" + AppConstants.folderName + "/" + imageName;
    // Set before the write, so it holds this name even if writing fails.
    AppConstants.imagePath = path + "/" + AppConstants.folderName + "/" + imageName;

    Log.d("cache uri=", _uri);
    FileOutputStream out = null;
    try {
        out = new FileOutputStream(file);
        // Quality 100 is the highest JPEG setting; JPEG keeps no alpha, so any transparent areas
        // are flattened.
        savebitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // The scan finishes asynchronously, and its callback then swaps imagePath for the scanned
        // path and sets imageUri. ShareActivity may already be running by then, so imageUri can
        // still hold an earlier value when it is first read.
        MediaScannerConnection.scanFile(this, new String[]{AppConstants.imagePath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
            }

            @Override
            public void onScanCompleted(String path, Uri uri) {
                AppConstants.imagePath = path;
                AppConstants.imageUri = uri;
            }
        });
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
}
/**
 * Looks up every view and fills the texts from the intent. The extras sVanue, sTo, sTime, sFrom
 * and sData must be present, because equalsIgnoreCase is called on each returned string. An empty
 * value hides its text with INVISIBLE, so the other texts keep their layout positions. Title and
 * message are set without any check.
 */
private void initViews() {
    deleteLayout = findViewById(R.id.delete_rl);
    captureLayout = findViewById(R.id.rl_capture_image);
    doneButton = findViewById(R.id.iv_done);
    mainImage = findViewById(R.id.iv_main_img);
    mainImage.setImageBitmap(SelectCardActivity.selectedBitmap);
    mailLayout = findViewById(R.id.mail_layout);
    colorLayout = findViewById(R.id.rl_color);
    fontList =findViewById(R.id.prepare_card_lv_font_platte);
    decreaseButton = findViewById(R.id.iv_decrease);
    stickerButton = findViewById(R.id.iv_stikers);
    increaseButton = findViewById(R.id.iv_increase);
    colorPickerButton = findViewById(R.id.iv_color_picker);
    fontButton = findViewById(R.id.iv_font);
    venueText = findViewById(R.id.tv_venue);
    if (intent.getStringExtra("sVanue").equalsIgnoreCase("") ||  intent.getStringExtra("sVanue").equalsIgnoreCase(null)){
        venueText.setVisibility(View.INVISIBLE);
    } else {
        venueText.setVisibility(View.VISIBLE);
        venueText.setText("Venue :\n"+ intent.getStringExtra("sVanue"));
    }
    toText = findViewById(R.id.tv_dear_text);
    if (intent.getStringExtra("sTo").equalsIgnoreCase("") ||  intent.getStringExtra("sTo").equalsIgnoreCase(null)){
        toText.setVisibility(View.INVISIBLE);
    }else {
        toText.setVisibility(View.VISIBLE);
        toText.setText("Dear " + intent.getStringExtra("sTo")+ ",");
    }

    titleText = findViewById(R.id.tv_title);
    titleText.setText(intent.getStringExtra("sTitle"));
    timeText = findViewById(R.id.tv_time);
    if (intent.getStringExtra("sTime").equalsIgnoreCase("") ||  intent.getStringExtra("sTime").equalsIgnoreCase(null)){
        timeText.setVisibility(View.INVISIBLE);
    }else {
        timeText.setVisibility(View.VISIBLE);
        timeText.setText("Time:" + intent.getStringExtra("sTime"));
    }

    messageText = findViewById(R.id.tv_dear_msg);
    messageText.setText(intent.getStringExtra("sMessage"));
    fromText = findViewById(R.id.tv_from);
    if (intent.getStringExtra("sFrom").equalsIgnoreCase("") ||  intent.getStringExtra("sFrom").equalsIgnoreCase(null)){
        fromText.setVisibility(View.INVISIBLE);
    }else {
        fromText.setVisibility(View.VISIBLE);
        fromText.setText("From :\n" + intent.getStringExtra("sFrom"));
    }

    dateText = findViewById(R.id.tv_data);
    if (intent.getStringExtra("sData").equalsIgnoreCase("") ||  intent.getStringExtra("sData").equalsIgnoreCase(null)){
        dateText.setVisibility(View.INVISIBLE);
    }else {
        dateText.setVisibility(View.VISIBLE);
        dateText.setText("Date:" +  intent.getStringExtra("sData"));
    }

    addImage = findViewById(R.id.iv_add_img);
    // The seven texts and the picture all share the one drag handler in onTouch, which moves
    // whichever view was touched.
    toText.setOnTouchListener(this);
    titleText.setOnTouchListener(this);
    messageText.setOnTouchListener(this);
    fromText.setOnTouchListener(this);
    dateText.setOnTouchListener(this);
    timeText.setOnTouchListener(this);
    venueText.setOnTouchListener(this);
    addImage.setOnTouchListener(this);
    // Each text shrinks by half a pixel from its layout size, with explicit pixel units so no sp
    // scaling is applied.
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleText.getTextSize() - 0.5f);
    toText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toText.getTextSize() - 0.5f);
    messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageText.getTextSize() - 0.5f);
    fromText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromText.getTextSize() - 0.5f);
    dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateText.getTextSize() - 0.5f);
    timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeText.getTextSize() - 0.5f);
    venueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, venueText.getTextSize() - 0.5f);
}

/**
 * Starting sizes in sp, changed by one with each tap on the size buttons and applied by onCreate.
 */
private float titleTextSize = 35, textSize = 15;


/**
 * These editor callbacks come with OnPhotoEditorSDKListener; this screen takes no action when
 * editor views are added, moved, removed or edited.
 */
@Override
public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

}

@Override
public void onBackPressed() {
    super.onBackPressed();
}

@Override
public void onStartViewChangeListener(ViewType viewType) {

}

@Override
public void onStopViewChangeListener(ViewType viewType) {

}

@Override
public void onRemoveViewListener(int numberOfAddedViews) {

}

@Override
public void onEditTextChangeListener(String text, int colorCode) {

}
/**
 * The strip is hidden first. pos indexes stickerPaths, the asset is decoded into a bitmap and its
 * stream closed, then the editor adds the bitmap to the capture layout. If the asset cannot be
 * opened, no sticker is added and the strip stays hidden.
 */
@Override
public void onStickerSelected(int pos) {
    mRecyclerView.setVisibility(View.GONE);
    AssetManager assetManager = getAssets();
    try {
        InputStream sticker = assetManager.open(stickerPaths.get(pos));
        Bitmap bitmap = BitmapFactory.decodeStream(sticker);
        sticker.close();
        photoEditor.addImage(bitmap);

    } catch (IOException e) {
        e.printStackTrace();
    }
}
private ArrayList<String> stickerPaths;
RecyclerView mRecyclerView;
/**
 * Each call replaces the list with full asset paths. A folder "sticker/s_wed" holding "a.png"
 * gives "sticker/s_wed/a.png", the form AssetManager.open in onStickerSelected expects. A folder
 * with no files leaves the list empty.
 */
private void loadStickers(String folderPath) {
    stickerPaths = new ArrayList<>();
    stickerPaths.clear();
    AssetManager assetManager = getResources().getAssets();
    try {
        String[] files = assetManager.list(folderPath);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                stickerPaths.add(folderPath + "/" + files[i]);
            }
        }
    } catch (IOException e) {
        e.printStackTrace();
    }
}
/**
 * Uses the view's current laid-out size, so it must run after layout; a zero width or height makes
 * createBitmap throw. draw paints the view with all its children, stickers included, at ARGB_8888.
 */
private Bitmap viewToBitmap(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
}
ScaleGestureDetector scaleDetector;
/**
 * Only touches that no child view consumed reach the activity; each one goes to the pinch detector
 * and is reported as handled.
 */
@Override
public boolean onTouchEvent(MotionEvent event) {
    scaleDetector.onTouchEvent(event);
    return true;
}
/**
 * Opens a circular color wheel that starts at white with density 12. Only the positive button
 * applies a color, the same one to all seven texts; choosing on the wheel alone changes nothing.
 */
public void showColorPicker(){

    ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);

    colorPicker.setTitle("Choose color");
    colorPicker.initialColor(getResources().getColor(R.color.white));
    colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);

    colorPicker.density(12);
    colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
        @Override
        public void onColorSelected(int selectedColor) {
        }
    });
    colorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int whichColor, Integer[] allColors) {
            titleText.setTextColor(whichColor);
            toText.setTextColor(whichColor);
            messageText.setTextColor(whichColor);
            fromText.setTextColor(whichColor);
            dateText.setTextColor(whichColor);
            timeText.setTextColor(whichColor);
            venueText.setTextColor(whichColor);
            dialog.dismiss();
        }
    });
    colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    });
    colorPicker.build().show();
}

public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {

        // The new size is toText's current pixel size times this event's scale factor. For
        // example, 30 px times 1.1 gives 33 px, and that one value goes to all six body texts
        // while the title keeps its size. Any difference in size between the body texts is lost on
        // the first pinch.
        float textSize = toText.getTextSize() * detector.getScaleFactor();
        toText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        fromText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        venueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return true;
    }
}
/**
 * Filled from the fonts asset folder in onCreate and indexed by position when a font is tapped.
 */
private String[] fontNames;

}
