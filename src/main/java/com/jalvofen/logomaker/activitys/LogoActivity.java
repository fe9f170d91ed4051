/*
 * Runs the logo editor. onCreate reads the start extras, wires the panels, category pager and
 * layer list, then loads one of three starting states, each of which ends in fitCanvas sizing
 * main_rel to ratio. Layers are the children of txt_stkr_rel, and the child index is the stacking
 * order that the layer list, saving and rendering all use. Saving and exporting both build a
 * TemplateInfo and a map of copied layer infos and hand them to HighImage. Saving also writes the
 * template and each layer to DatabaseHandler keyed by child index, and loadUserDesign replays them
 * in ascending order.
 */
package com.jalvofen.logomaker.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jalvofen.logomaker.Helpers.AdsBuilder.IntersHelper;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.ItemAdapter;
import com.jalvofen.logomaker.adapter.ViewPagerAdapter;
import com.jalvofen.logomaker.applicationMyapp;
import com.jalvofen.logomaker.contoller.custome.TextInfo;
import com.jalvofen.logomaker.contoller.custome.TextRelAuto;
import com.jalvofen.logomaker.contoller.module.view.ElementInfo;
import com.jalvofen.logomaker.contoller.module.view.ResizableStickerView;
import com.jalvofen.logomaker.create.DatabaseHandler;
import com.jalvofen.logomaker.create.TemplateInfo;
import com.jalvofen.logomaker.fragment.LogoFragment;
import com.jalvofen.logomaker.fragment.ShapesFragment;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.main.GetSnapListener;
import com.jalvofen.logomaker.main.HighImage;
import com.jalvofen.logomaker.utility.Font;
import com.woxthebox.draglistview.DragListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The editor. It opens a new logo (ratio and a background image or colour from
 * BackgroundActivity), a server template (Temp_Type "MY_TEMP": the template image is fetched by
 * pos_id, kept under DCIM/.Thunbnail Design Stickers/category1 and used as the background) or a
 * saved design (Temp_Type "USER"). Library logos, shapes and texts become layers of
 * txt_stkr_rel that can be moved, resized, rotated, deleted, reordered and locked.
 */
public class LogoActivity extends AppCompatActivity implements GetSnapListener {
    /** Tab titles of the 31 LogoFragment categories, in LogoFragment's order. */
    static final String[] CATEGORY_TITLES = {"Library", "Badge", "Medical", "Construction", "Food",
            "Real Estate", "Love", "Education", "Spa", "Music", "Sport", "Coffee", "Business",
            "Fashion", "Carpentry", "Photography", "Environment", "Technology", "Yoga", "Fitness",
            "Arrow", "Fruits", "Accounting & Financial", "Line", "Attorney & Law", "Social",
            "Tour & Travel", "Transport", "Tool", "Vintage", "Cinema"};

    /** The asset file of each face of Font.setTypeFace, in Font.fonts' order: a text's FONT_NAME, which HighImage opens. */
    static final String[] FONT_FILES = {
            "BaarAntroposDisplay.ttf", "Helvetica.ttf", "AnnaRegular.ttf",
            "Big_Sky_Regular_ttnorm.ttf", "GoodEnoughRegular.ttf", "ZipperbluesOutline.ttf",
            "BankGothicLight.ttf", "perpetua.ttf", "Old_engl.ttf", "MICKEY.ttf",
            "lucidasansunicode.ttf", "Liquidism.ttf", "Dodgv2.ttf", "HelveticaNeueLight.ttf",
            "DataControl.ttf", "bitstreamcyberbase.ttf", "Cavalier.ttf", "Balloon.ttf",
            "bastard.ttf", "atomb.ttf", "ALLUF___.ttf", "akaPotsley.ttf",
            "AirplanesintheNightSky.ttf", "a_d_mono.ttf", "AustieBostBlueberryMuffins.ttf",
            "ABADD___.ttf", "PoloBrush.ttf", "AeroviasBrasilNF.ttf", "AgentOrange.ttf",
            "ALFABET_.ttf", "AnnabelScript.ttf", "bakrsgnt.ttf", "BLESD___.ttf",
            "Bringthanoize.ttf", "cajunboogie.ttf", "Chipperb.ttf", "CrashLandingBB.ttf",
            "HangingByaThread.ttf", "Hardkaze.ttf", "HoneyScriptSemiBold.ttf", "JungleFeverNF.ttf",
            "Klarissa.ttf", "LittleLordFontleroyNF.ttf", "applesymbols.ttf", "MyriadProRegular.otf",
            "MyriadProLight.otf", "MyriadProBold.OTF", "Olivertuelesfourmis.ttf", "RAPSCALL.TTF",
            "VANILLA.TTF", "vinque.ttf", "WEDDI___.otf", "ALWAYSINMYHEART.TTF",
            "anita_semi_square.ttf", "FORTUNECITY.TTF", "conthraxsb.ttf", "cuyabrabold.otf",
            "ASpaceHeavy.otf", "AndroidInsomnia.ttf", "ArmataRegular.ttf", "BaumansRegular.ttf",
            "CuppaJoe.ttf", "cuyabrabold.otf", "cuyabraoblique.otf", "cuyabra.otf",
            "IcelandRegular.ttf", "KenneyNarrow.ttf", "KenneySpace.ttf", "KenneySquare.ttf",
            "Michroma.ttf"};

    public RelativeLayout txt_stkr_rel;
    public RelativeLayout main_rel;
    public ImageView background_img;
    /** "w:h" of the canvas; null until known (a template sets it from its image). */
    public String ratio;
    /** Background image uri, or "" for a colour. */
    public String profile;
    /** Background colour, "#rrggbb" or "#aarrggbb". */
    public String hex;
    /**
     * Passed from the intent into HighImage when rendering; nothing else here reads it.
     */
    public int position;
    /**
     * Index into Constants.logoSizes. It picks the export width when ratio has only two parts.
     */
    public int sizeposition;
    /**
     * Chooses the start path in onCreate: "USER", "MY_TEMP", or any other value, null included,
     * for a new logo.
     */
    public String Temp_Type;
    /** File of the template image used as background (MY_TEMP), else null. */
    public String Temp_Path;
    /**
     * The template number for MY_TEMP, or the DatabaseHandler row for USER.
     */
    public int pos_id;
    /** The text layer the text panel edits. */
    public TextRelAuto currentText;

    FrameLayout canvas_container;
    LinearLayout logo_panel, text_panel;
    DragListView layer_list;
    ItemAdapter itemAdapter;
    EditText edit_text;
    Font font;
    /**
     * Filled lazily by getTypefaces. Its indexes match Font.fonts and FONT_FILES.
     */
    private ArrayList<Typeface> typefaces;
    /** The design's row in DatabaseHandler once saved or opened from there, else 0. */
    private int savedTemplateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        this.canvas_container = findViewById(R.id.canvas_container);
        this.main_rel = findViewById(R.id.main_rel);
        this.txt_stkr_rel = findViewById(R.id.txt_stkr_rel);
        this.background_img = findViewById(R.id.background_img);
        this.logo_panel = findViewById(R.id.logo_panel);
        this.text_panel = findViewById(R.id.text_panel);
        this.layer_list = findViewById(R.id.layer_list);
        this.edit_text = findViewById(R.id.edit_text);

        // Extras missing from the intent leave these fields null or 0. ratio may stay null until a
        // template or saved design sets it.
        this.ratio = getIntent().getStringExtra("ratio");
        this.profile = getIntent().getStringExtra("profile");
        this.hex = getIntent().getStringExtra("hex");
        this.position = getIntent().getIntExtra("position", 0);
        this.sizeposition = getIntent().getIntExtra("sizeposition", 0);
        this.Temp_Type = getIntent().getStringExtra("Temp_Type");
        this.pos_id = getIntent().getIntExtra("pos_id", 0);

        findViewById(R.id.btn_save).setOnClickListener(v -> saveDesign());
        findViewById(R.id.btn_export).setOnClickListener(v -> exportLogo());
        findViewById(R.id.btn_logos).setOnClickListener(v -> showPanel(this.logo_panel));
        findViewById(R.id.btn_text).setOnClickListener(v -> showPanel(this.text_panel));
        findViewById(R.id.btn_layers).setOnClickListener(v -> showLayers());
        // The new layer's text comes from the field. An empty field gives the default new-text
        // string through newTextInfo.
        findViewById(R.id.btn_add_text).setOnClickListener(v -> addText(newTextInfo(this.edit_text.getText().toString())));
        // Apply changes only the selected layer; with no layer selected the click does nothing.
        findViewById(R.id.btn_apply_text).setOnClickListener(v -> {
            if (this.currentText != null) {
                this.currentText.setText(this.edit_text.getText().toString());
            }
        });
        ListView font_list = findViewById(R.id.font_list);
        font_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Font.fonts));
        // The list position i indexes both the typefaces and FONT_FILES, so Font.fonts,
        // setTypeFace and FONT_FILES must keep the same order and length.
        font_list.setOnItemClickListener((AdapterView<?> parent, View view, int i, long id) -> {
            if (this.currentText != null) {
                this.currentText.setTextFont(getTypefaces().get(i), FONT_FILES[i]);
            }
        });

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The category fragments get indexes 0 to 30, and the shapes fragment gets the next index,
        // 31.
        for (int i = 0; i < CATEGORY_TITLES.length; i++) {
            viewPagerAdapter.addFragment(LogoFragment.newInstance(i), CATEGORY_TITLES[i]);
        }
        viewPagerAdapter.addFragment(ShapesFragment.newInstance(CATEGORY_TITLES.length, getString(R.string.b_shapes)), getString(R.string.b_shapes));
        this.font = new Font(this);
        this.font.addingFragmentInViewPager(viewPagerAdapter, findViewById(R.id.viewpager), findViewById(R.id.tabs));

        this.layer_list.setLayoutManager(new LinearLayoutManager(this));
        this.layer_list.setCanDragHorizontally(false);
        // Only the end of a drag matters: the new list order is then pushed onto the canvas.
        this.layer_list.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                orderLayers();
            }
        });

        // The container has no size yet in onCreate, so the canvas is refitted after every layout
        // change. Posting the refit keeps layout params from changing inside the layout pass.
        this.canvas_container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.post(this::fitCanvas));
        // Each branch sets the background. A template arrives asynchronously, and a saved design
        // also re-adds its layers.
        if ("USER".equals(this.Temp_Type)) {
            loadUserDesign(this.pos_id);
        } else if ("MY_TEMP".equals(this.Temp_Type)) {
            loadTemplate();
        } else {
            showBackground();
        }
    }

    /**
     * Sizes the canvas to ratio ("w:h", or "w:h:W:H" of which the first two count) and shows the
     * background: the file at Temp_Path, else the image at profile, else the colour hex.
     */
    public void showBackground() {
        // fitCanvas returns early while the container has no width yet; the layout listener fits
        // the canvas later.
        fitCanvas();
        if (this.Temp_Path != null) {
            this.background_img.setImageBitmap(BitmapFactory.decodeFile(this.Temp_Path));
        } else if (!TextUtils.isEmpty(this.profile)) {
            // profile is a uri resolved through the ContentResolver. If it cannot be read, the
            // error is logged and the background stays empty.
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(this.profile))) {
                this.background_img.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(this.hex)) {
            // Reached only when there is no image. Color.parseColor throws on a malformed hex.
            this.background_img.setBackgroundColor(Color.parseColor(this.hex));
        }
    }

    /** The largest box of the canvas's ratio that fits its container, centred. */
    void fitCanvas() {
        int cw = this.canvas_container.getWidth(), ch = this.canvas_container.getHeight();
        if (this.ratio == null || cw == 0) {
            return;
        }
        String[] parts = this.ratio.split(":");
        // Example: ratio "1:1" in a 1080 x 1500 container gives 1080 x 1080. Ratio "9:16" would
        // give height 1920, which is over 1500, so the height becomes 1500 and the width
        // round(1500*9/16) = 844.
        float w = Float.parseFloat(parts[0]), h = Float.parseFloat(parts[1]);
        int width = cw, height = Math.round(cw * h / w);
        if (height > ch) {
            height = ch;
            width = Math.round(ch * w / h);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.main_rel.getLayoutParams();
        // Layout params are set only on a real change, because setLayoutParams triggers another
        // layout and this method runs from the layout listener.
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            this.main_rel.setLayoutParams(lp);
        }
    }

    /**
     * Uses the kept copy of template pos_id, else fetches it from the server and keeps it.
     */
    void loadTemplate() {
        // This is the same folder getTemplateInfo uses for picked backgrounds, so the background
        // files of saved designs sit together.
        final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Thunbnail Design Stickers/category1");
        final File file = new File(folder, this.pos_id + ".png");
        if (file.exists()) {
            showTemplate(file, BitmapFactory.decodeFile(file.getPath()));
            return;
        }
        // Glide delivers the bitmap on the main thread, and the PNG is written there before the
        // template is shown. If the load fails, nothing here runs and the background stays unset.
        Glide.with(this).asBitmap().load(Constants.BASE_IMAGE + "template/" + this.pos_id + ".png").into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                folder.mkdirs();
                writePng(resource, file);
                showTemplate(file, resource);
            }
        });
    }

    private void showTemplate(File file, Bitmap bitmap) {
        // Temp_Path is set first so that saving treats this as an image background. The ratio
        // comes from the image's pixel size, e.g. 800 x 600 gives "800:600".
        this.Temp_Path = file.getAbsolutePath();
        this.ratio = bitmap.getWidth() + ":" + bitmap.getHeight();
        this.background_img.setImageBitmap(bitmap);
        fitCanvas();
    }

    /** Shows panel alone, or closes it when it is already open. */
    void showPanel(View panel) {
        // Visibility is read before goneView hides everything; otherwise a second tap could never
        // close the panel.
        boolean show = panel.getVisibility() != View.VISIBLE;
        goneView();
        if (show) {
            panel.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the open panels. */
    public void goneView() {
        this.logo_panel.setVisibility(View.GONE);
        this.text_panel.setVisibility(View.GONE);
        this.layer_list.setVisibility(View.GONE);
    }

    /** Lists the canvas layers, top one first, in the layer list. */
    void showLayers() {
        ArrayList<Pair<Long, View>> layers = new ArrayList<>();
        // Walks the children from last to first, so the top layer (highest index) is the first
        // row. The Pair's id is the child index at listing time.
        for (int i = this.txt_stkr_rel.getChildCount() - 1; i >= 0; i--) {
            layers.add(new Pair<>((long) i, this.txt_stkr_rel.getChildAt(i)));
        }
        this.itemAdapter = new ItemAdapter(this, layers, R.layout.layer_list_item, R.id.layer_handle, false);
        this.layer_list.setAdapter(this.itemAdapter, true);
        showPanel(this.layer_list);
    }

    /** Stacks the canvas layers in the layer list's order (its first item on top). */
    void orderLayers() {
        List<Pair<Long, View>> layers = this.itemAdapter.getItemList();
        // bringToFront moves a child to the end, so bringing the list's bottom item forward first
        // and its top item last leaves the first list item topmost. Example: list [C, A, B] brings
        // B, then A, then C, giving child order B, A, C with C on top.
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).second.bringToFront();
        }
        this.txt_stkr_rel.invalidate();
    }

    @Override
    public void onSnapFilter(int position, int type, String path) {
        // position and type are not read. The picked library image becomes a sticker from its path
        // alone.
        ElementInfo info = newElementInfo();
        info.setSTKR_PATH(path);
        addSticker(info);
    }

    /** Adds a shape: keeps it as a file (so the layer has a path) and adds it as a sticker layer. */
    public void setBitmap(Bitmap bitmap) {
        // Each shape gets a time-stamped name, so adding the same shape twice writes two files.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Poster Design Stickers/category1");
        folder.mkdirs();
        File file = new File(folder, "shape_" + System.currentTimeMillis() + ".png");
        writePng(bitmap, file);
        ElementInfo info = newElementInfo();
        info.setSTKR_PATH(file.getAbsolutePath());
        addSticker(info).setMainImageBitmap(bitmap);
    }

    /** A sticker box of half the canvas's shorter side, centred. */
    ElementInfo newElementInfo() {
        // Example: a 1000 x 600 canvas gives size 300 at (350, 150). Before the canvas is laid out
        // its size is 0, so the box is 0 x 0.
        int size = Math.min(this.txt_stkr_rel.getWidth(), this.txt_stkr_rel.getHeight()) / 2;
        ElementInfo info = new ElementInfo();
        info.setWIDTH(size);
        info.setHEIGHT(size);
        info.setPOS_X((this.txt_stkr_rel.getWidth() - size) / 2f);
        info.setPOS_Y((this.txt_stkr_rel.getHeight() - size) / 2f);
        return info;
    }

    /** A text box of the canvas's width and a quarter of it in height, centred. */
    TextInfo newTextInfo(String text) {
        TextInfo info = new TextInfo();
        info.setTEXT(text.length() > 0 ? text : getString(R.string.b_new_text));
        info.setWIDTH(this.txt_stkr_rel.getWidth());
        // Example: width 1000 gives a 1000 x 250 box centred vertically. POS_X is not set here.
        info.setHEIGHT(this.txt_stkr_rel.getWidth() / 4);
        info.setPOS_Y((this.txt_stkr_rel.getHeight() - info.getHEIGHT()) / 2f);
        return info;
    }

    /** Adds a sticker layer on top, placed and drawn from info. */
    public ResizableStickerView addSticker(ElementInfo info) {
        ResizableStickerView sticker = new ResizableStickerView(this);
        sticker.setComponentInfo(info);
        this.txt_stkr_rel.addView(sticker);
        return sticker;
    }

    /** Adds a text layer on top from info (its FONT_NAME one of FONT_FILES) and selects it. */
    public TextRelAuto addText(TextInfo info) {
        TextRelAuto text = new TextRelAuto(this);
        text.setTextInfo(info);
        // A FONT_NAME that is not in FONT_FILES, or is null, gives -1, and the layer keeps its
        // default typeface. cuyabrabold.otf appears twice in FONT_FILES, so indexOf always returns
        // the first of the two.
        int font = Arrays.asList(FONT_FILES).indexOf(info.getFONT_NAME());
        if (font >= 0) {
            text.setTextFont(getTypefaces().get(font), FONT_FILES[font]);
        }
        // Tapping a text layer makes it the one the text panel edits and loads its text into the
        // field.
        text.setOnClickListener(v -> {
            this.currentText = (TextRelAuto) v;
            this.edit_text.setText(this.currentText.getTextInfo().getTEXT());
        });
        this.txt_stkr_rel.addView(text);
        // A new text becomes the current one, so Apply edits it straight away.
        this.currentText = text;
        return text;
    }

    /** The typefaces of Font.fonts, read once. */
    ArrayList<Typeface> getTypefaces() {
        if (this.typefaces == null) {
            this.typefaces = this.font.setTypeFace();
        }
        return this.typefaces;
    }

    public void saveDesign() {
        // getTemplateInfo may first copy a picked background into a file. The thumbnail's seek
        // value is 30000 divided by the export width W from RATIO, e.g. W 1000 gives 30, and it
        // never drops below 1.
        TemplateInfo info = getTemplateInfo();
        // The thumbnail is the export drawn about 300 pixels wide.
        Bitmap thumb = renderDesign(info, Math.max(1, 30000 / Integer.parseInt(info.getRATIO().split(":")[2])));
        File file = new File(getFilesDir(), "thumb_" + System.currentTimeMillis() + ".png");
        writePng(thumb, file);
        info.setTHUMB_URI(file.getAbsolutePath());
        DatabaseHandler db = DatabaseHandler.getDbHandler(this);
        // Saving again replaces the earlier row instead of adding a second design: the old
        // template is deleted and a new id is taken.
        if (this.savedTemplateId != 0) {
            db.deleteTemplateInfo(this.savedTemplateId);
        }
        this.savedTemplateId = db.insertTemplateRow(info);
        // Each layer is stored with its child index, which loadUserDesign sorts to rebuild the
        // same stacking. These are the infos the views hold, not the copies that renderDesign
        // draws.
        for (int i = 0; i < this.txt_stkr_rel.getChildCount(); i++) {
            View layer = this.txt_stkr_rel.getChildAt(i);
            if (layer instanceof ResizableStickerView) {
                ElementInfo element = ((ResizableStickerView) layer).getComponentInfo();
                element.setTEMPLATE_ID(this.savedTemplateId);
                db.insertComponentInfoRow(element, i);
            } else if (layer instanceof TextRelAuto) {
                TextInfo text = ((TextRelAuto) layer).getTextInfo();
                text.setTEMPLATE_ID(this.savedTemplateId);
                db.insertTextRow(text, i);
            }
        }
        Toast.makeText(this, R.string.design_saved, Toast.LENGTH_SHORT).show();
    }

    public void exportLogo() {
        // 100 is the export's seek value; saveDesign scales the same value down for its thumbnail.
        Bitmap bitmap = renderDesign(getTemplateInfo(), 100);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Logo Maker");
        folder.mkdirs();
        File file = new File(folder, "Logo_" + System.currentTimeMillis() + ".png");
        writePng(bitmap, file);
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("uri", file.getAbsolutePath());
        intent.putExtra("way", "Logo");
        // isHome false tells ShareImageActivity to bring the home screen back rather than just
        // finish.
        applicationMyapp.getInstance().isHome = false;
        IntersHelper.getInstance().startActivityLib(this, intent);
    }

    void loadUserDesign(int templateId) {
        DatabaseHandler db = DatabaseHandler.getDbHandler(this);
        TemplateInfo info = db.getTemplateByID(templateId);
        // The stored RATIO has four parts. fitCanvas uses the first two, and getTemplateInfo keeps
        // all four as they are on the next save.
        this.ratio = info.getRATIO();
        if ("Color".equals(info.getPROFILE_TYPE())) {
            // TEMPCOLOR is stored without the leading '#'; getTemplateInfo strips it and this line
            // puts it back.
            this.hex = "#" + info.getTEMPCOLOR();
        } else {
            this.Temp_Path = info.getTEMP_PATH();
        }
        showBackground();
        HashMap<Integer, Object> layers = db.getComponentMap(templateId);
        // HashMap order is not defined, so the keys are sorted to add layers from bottom to top as
        // they were saved.
        ArrayList<Integer> order = new ArrayList<>(layers.keySet());
        Collections.sort(order);
        for (int key : order) {
            Object layer = layers.get(key);
            if (layer instanceof ElementInfo) {
                addSticker((ElementInfo) layer);
            } else {
                // Every entry that is not an ElementInfo is treated as a TextInfo.
                addText((TextInfo) layer);
            }
        }
        // Set last so that the next save replaces this row.
        this.savedTemplateId = templateId;
    }

    /**
     * The design as HighImage draws it: the template image (a picked image is first kept beside
     * the templates) or the colour, and RATIO "w:h:W:H" with the export size W x H, W from the
     * chosen logo size.
     */
    private TemplateInfo getTemplateInfo() {
        // A picked image is copied into a file only once. Temp_Path then stays set, so later saves
        // reuse that file and the stored design no longer depends on the uri.
        if (this.Temp_Path == null && !TextUtils.isEmpty(this.profile)) {
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Thunbnail Design Stickers/category1");
            folder.mkdirs();
            File file = new File(folder, "bg_" + System.currentTimeMillis() + ".png");
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(this.profile))) {
                writePng(BitmapFactory.decodeStream(in), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.Temp_Path = file.getAbsolutePath();
        }
        TemplateInfo info = new TemplateInfo();
        info.setTYPE("USER");
        info.setFRAME_NAME("");
        info.setSEEK_VALUE("");
        info.setOVERLAY_NAME("");
        // With no path, hex must be set here, and the colour is stored without its '#'.
        if (this.Temp_Path != null) {
            info.setPROFILE_TYPE("Temp_Path");
            info.setTEMP_PATH(this.Temp_Path);
        } else {
            info.setPROFILE_TYPE("Color");
            info.setTEMPCOLOR(this.hex.substring(1));
        }
        String[] parts = this.ratio.split(":");
        // A saved design already carries W and H and keeps them.
        if (parts.length > 2) {
            info.setRATIO(this.ratio);
        } else {
            // Example: ratio "16:9" with logo width 1000 gives "16:9:1000:563", since 1000*9/16 =
            // 562.5 rounds to 563.
            int width = Constants.logoSizes[this.sizeposition].width;
            info.setRATIO(parts[0] + ":" + parts[1] + ":" + width + ":"
                    + Math.round(width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0])));
        }
        return info;
    }

    /**
     * Draws the design through HighImage from copies of the layers' infos (HighImage rescales the
     * infos it draws), keyed by stacking order.
     */
    private Bitmap renderDesign(TemplateInfo info, int seekValue) {
        // The keys are child indexes, as in saveDesign, so HighImage sees the same stacking.
        HashMap<Integer, Object> layers = new HashMap<>();
        Gson gson = new Gson();
        for (int i = 0; i < this.txt_stkr_rel.getChildCount(); i++) {
            View layer = this.txt_stkr_rel.getChildAt(i);
            if (layer instanceof ResizableStickerView) {
                // A JSON round trip through Gson makes the copy, so only the fields Gson
                // serialises reach HighImage.
                layers.put(i, gson.fromJson(gson.toJson(((ResizableStickerView) layer).getComponentInfo()), ElementInfo.class));
            } else if (layer instanceof TextRelAuto) {
                layers.put(i, gson.fromJson(gson.toJson(((TextRelAuto) layer).getTextInfo()), TextInfo.class));
            }
        }
        return new HighImage(this, this.txt_stkr_rel.getWidth(), this.txt_stkr_rel.getHeight(), this.position, this.profile, this.Temp_Path)
                .getTemplateBitmap(info, layers, seekValue);
    }

    /**
     * Quality 100 has no effect on PNG. A failure is only logged, so callers go on using the file
     * path whether or not it was written.
     */
    private static void writePng(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
