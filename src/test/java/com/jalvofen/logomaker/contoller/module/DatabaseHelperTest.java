/*
 * Runs DatabaseHelper's category and sticker tables through one Robolectric database: category
 * insert, order, update and delete, then sticker inserts, lookups by name, the downloaded-only
 * list, the updated-since list and its reset, and an upgrade that leaves both tables empty. Each
 * step works on rows left by the one before, so the order of statements matters.
 */
package com.jalvofen.logomaker.contoller.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * A sticker row that is not downloaded, has an empty image path and is flagged as updated, so
     * it shows in updated lists but not in the downloaded list until its paths are set.
     */
    private static StickerInfo sticker(String name, String mainCat, int sequence) {
        StickerInfo si = new StickerInfo();
        si.setSNAME(name);
        si.setMAIN_C(mainCat);
        si.setSUB_C("sub");
        si.setIS_H("false");
        si.setiCOST(0);
        si.setT_PATH("thumb/" + name);
        si.setI_PATH("");
        si.setTHUMBSERVERPATH("server/thumb/" + name);
        si.setIMAGESERVERPATH("server/image/" + name);
        si.setIS_DOWNLOADED("false");
        si.setSEQUENCE(sequence);
        si.setIS_UPDATED("true");
        return si;
    }

    @Test
    public void categoriesAndStickersMeetTheirTables() {
        DatabaseHelper db = DatabaseHelper.getDbHandler(RuntimeEnvironment.getApplication());
        db.insertCategoryMasterRow(new RowInfo("Shapes", 2, 5));
        db.insertCategoryMasterRow(new RowInfo("Badges", 1, 3));
        // The test expects categories in the order of RowInfo's second value: Badges (1) before
        // Shapes (2), then Shapes first once updateCategoryRow sets it to 0.
        ArrayList<RowInfo> categories = db.getCategoriesList();
        assertEquals(2, categories.size());
        assertEquals("Badges", categories.get(0).getCATEGORY_NAME());

        db.updateCategoryRow("Shapes", 0, 9);
        categories = db.getCategoriesList();
        assertEquals("Shapes", categories.get(0).getCATEGORY_NAME());
        assertEquals(9, categories.get(0).getTOTAL_ITEMS());
        assertTrue(db.deleteCategoryMasterRow("Badges"));
        assertEquals(1, db.getCategoriesList().size());

        // Insert returns the new row id as a long; deleteStickerInfoRow later takes it cast to
        // int.
        long star = db.insertStickerInfoRow(sticker("star", "Shapes", 1));
        long moon = db.insertStickerInfoRow(sticker("moon", "Shapes", 2));
        db.insertStickerInfoRow(sticker("crest", "Badges", 1));
        assertEquals("moon", db.getStickerInfoByName("moon").get(0).getNAME());

        // Only downloaded stickers of the category are listed.
        assertEquals(0, db.getStickerInfoList("Shapes").size());
        // After these two updates star is the only listed Shapes sticker, carrying both new paths.
        db.updateStickerImagePath(star, "/files/star.png", true);
        db.updateStickerThumbPath(star, "/files/star_thumb.png");
        ArrayList<StickerInfo> downloaded = db.getStickerInfoList("Shapes");
        assertEquals(1, downloaded.size());
        assertEquals("/files/star.png", downloaded.get(0).getI_PATH());
        assertEquals("/files/star_thumb.png", downloaded.get(0).getT_PATH());

        // Updated rows above the given sequence, in order; disableAllRow clears the flag.
        assertEquals(2, db.getUpdatedStickerInfoList("Shapes", 0).size());
        assertEquals(1, db.getUpdatedStickerInfoList("Shapes", 1).size());
        db.disableAllRow();
        assertEquals(0, db.getUpdatedStickerInfoList("Shapes", 0).size());
        // Updating moon to sequence 7 flags it as updated again, so it alone comes back, with the
        // new sequence.
        db.updateStickerInfoRow(moon, 7);
        ArrayList<StickerInfo> updated = db.getUpdatedStickerInfoList("Shapes", 0);
        assertEquals(1, updated.size());
        assertEquals(7, updated.get(0).getSEQUENCE());

        assertTrue(db.deleteStickerInfoRow((int) moon));
        assertEquals(0, db.getStickerInfoByName("moon").size());

        // An upgrade drops both tables and creates them again, empty.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.getCategoriesList().size());
        assertEquals(0, db.getStickerInfoByName("star").size());
        db.close();
    }
}
