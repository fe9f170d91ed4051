/*
 * Loads a fixed set of bundled font files from the app's assets as Typeface objects and keeps a
 * static array of display labels in the same order, so the face at index i of the returned list
 * pairs with fonts[i]. It also connects a ViewPager to its adapter and a TabLayout, then gives
 * every tab title one typeface. The Context passed to the constructor is kept and used both to
 * open the assets and to get the tab typeface, so both jobs need that Context to still be usable.
 * The two jobs share no other state.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class Font {


    private View customTabView;
    private ImageView imageView;
    /**
     * Held for the object's whole lifetime and read by setTypeFace for asset access and by
     * changeTabsFont; if an Activity is passed in, this object keeps that Activity reachable for
     * as long as it lives.
     */
    private Context context;
    /**
     * Stays null until the first setTypeFace call, and each later call replaces it with a new
     * list.
     */
    private ArrayList<Typeface> typefaceArrayList;
    public Font(Context context) {
        this.context=context;
        // Inflated with a null root, so the view is not attached to any parent, and layout params
        // declared on the XML root are not applied.
        customTabView=View.inflate(context,R.layout.custom_tab,null);
    }

    /**
     * Decodes every font file synchronously on each call, so on the main thread the caller waits
     * until all 70 files are read. Callers that need the faces more than once should keep the
     * returned list rather than call again. On success the list holds exactly 70 faces, at indexes
     * 0 to 69.
     */
    public ArrayList<Typeface> setTypeFace(){
        typefaceArrayList = new ArrayList<>();
        // createFromAsset throws at runtime if the named file is missing from assets, so one
        // renamed or deleted file makes the whole method fail. File names here must match the
        // asset names exactly, including their case and extension.
        // The add order sets each face's index, and that index must match the label at the same
        // position in fonts. The last face added is index 69, which pairs with "Michroma". A new
        // font must go in at the same position in both lists, or every later label will name the
        // wrong face.
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "BaarAntroposDisplay.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Helvetica.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AnnaRegular.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Big_Sky_Regular_ttnorm.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "GoodEnoughRegular.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ZipperbluesOutline.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "BankGothicLight.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "perpetua.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Old_engl.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "MICKEY.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "lucidasansunicode.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Liquidism.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Dodgv2.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "HelveticaNeueLight.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "DataControl.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "bitstreamcyberbase.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Cavalier.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Balloon.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "bastard.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "atomb.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ALLUF___.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "akaPotsley.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AirplanesintheNightSky.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "a_d_mono.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AustieBostBlueberryMuffins.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ABADD___.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "PoloBrush.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AeroviasBrasilNF.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AgentOrange.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ALFABET_.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AnnabelScript.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "bakrsgnt.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "BLESD___.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Bringthanoize.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "cajunboogie.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Chipperb.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "CrashLandingBB.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "HangingByaThread.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Hardkaze.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "HoneyScriptSemiBold.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "JungleFeverNF.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Klarissa.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "LittleLordFontleroyNF.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "applesymbols.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "MyriadProRegular.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "MyriadProLight.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "MyriadProBold.OTF"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Olivertuelesfourmis.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "RAPSCALL.TTF"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "VANILLA.TTF"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "vinque.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "WEDDI___.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ALWAYSINMYHEART.TTF"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "anita_semi_square.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "FORTUNECITY.TTF"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "conthraxsb.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "cuyabrabold.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ASpaceHeavy.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "AndroidInsomnia.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "ArmataRegular.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "BaumansRegular.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "CuppaJoe.ttf"));
        // cuyabrabold.otf is loaded twice, at index 56 and again here at index 62. Each load is a
        // separate entry with its own label ("Cuyabra-Bold" and "Cuyabra Bold"), so removing
        // either one shifts every later index by one.
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "cuyabrabold.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "cuyabraoblique.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "cuyabra.otf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "IcelandRegular.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "KenneyNarrow.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "KenneySpace.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "KenneySquare.ttf"));
        typefaceArrayList.add(Typeface.createFromAsset(context.getAssets(), "Michroma.ttf"));
        // Returns the same list object now held in typefaceArrayList, so any change a caller makes
        // to it is also seen through the field.
        return typefaceArrayList;
    }

    /**
     * Labels run in the same order as the faces: 70 entries, index 0 to 69. For example, index 5
     * is ZipperbluesOutline.ttf, labelled "Zipper\nBlues\nOutline". The embedded \n breaks split a
     * label over several lines in a view that shows newlines. The array is public, static and not
     * final, so any code can replace it or edit an entry, and a different length breaks the index
     * pairing with setTypeFace.
     */
    public static String[] fonts = new String[]{"Baar\nAntropos\nDisplay", "Helvetica",
            "Anna Regular", "Big Regular", "Good Regular",
            "Zipper\nBlues\nOutline", "Bank\nGothic\nLight", "Perpetua",
            "Old English", "Mickey", "Lucidasansunicode",
            "Liquidism", "Dodger", "HelveticaNeueLight.ttf",
            "Data Control", "Bit Stream\nCyberbase", "Cavalier", "Balloon", "Bastard", "Atomic Bomb", "ALLUMUSE FURI",
            "AkaPotsley", "airplanes in\nthe Night\nSky", "A D MONO",
            "Austie\nBost\nBlueberry\nMuffins", "ABADDON DEMO", "Polo Brush",
            "Aerovias Brasil NF", "AGENT ORANGE", "ALFABETEX", "Annabel Script",
            "Baker signet BT", "Blessed Day", "Bring tha noize",
            "cajun boogie", "CHIPPER FIELD\nAND BA..", "Crash\nLanding BB",
            "Hanging\nBya\nThread", "Hardkaze", "Honey\nScript SemiBold",
            "JUNGLE FEVER NF", "Klarissa", "Little Lord Font leroy NF",
            "Apple Symbols", "MyriadPro-Regular", "MyriadPro-Light",
            "MyriadPro", "Oliver tue\nles fourmis", "Rapscallion",
            "VANILLA WHALE", "Vinque", "Wedding flybessies", "ALWAYS IN\nMY HEART",
            "Anita Semi Square", "FORTUNECITY", "Conthrax Sb",
            "Cuyabra-Bold", "SPACE HEAVY", "Android Insomnia",
            "Armata Regular", "Baumans Regular", "CUPPA JOE",
            "Cuyabra Bold", "Cuyabra Oblique", "Cuyabra Regular",
            "Iceland Regular", "Kenney Narrow", "Kenney Space",
            "KENNEY SQUARE", "Michroma"};

    /**
     * The order matters. The adapter must be set before setupWithViewPager, because TabLayout
     * builds its tabs from the adapter's pages and titles. changeTabsFont must run last, because
     * it walks the tab views that this setup creates. Run earlier, it would find no tabs or stale
     * ones.
     */
    public void addingFragmentInViewPager(ViewPagerAdapter viewPagerAdapter, ViewPager viewPager, TabLayout tabs) {
        viewPager.setAdapter(viewPagerAdapter);
        tabs.setupWithViewPager(viewPager);
        changeTabsFont(tabs);
    }

    /**
     * Walks child views directly instead of using the tab API, so it depends on TabLayout's
     * internal view tree: a first child that is a ViewGroup of tabs, each of which is also a
     * ViewGroup. If that structure differs, the casts throw ClassCastException.
     */
    private void changeTabsFont(TabLayout tabs) {

        // The TabLayout's first child is the tab strip; each tab view holds its title TextView.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        // Runs zero times when the adapter has no pages, leaving the TabLayout unchanged.
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            // Every TextView child in a tab gets the face, not only the first. Icon views and
            // other non-text children are passed over by the instanceof check.
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Constants.semiSquareTypeface is called once for each matching TextView, so four
                // tabs with one title each make four calls.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Constants.semiSquareTypeface(context));
                }
            }
        }
    }


}
