package com.dormeren.biopedia.utils.dbhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormeren.biopedia.model.BioModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FavDBTest {

    @Test
    public void addsFindsAndRemovesAFavouriteByItsId() {
        FavDB favDB = new FavDB(RuntimeEnvironment.getApplication());
        favDB.addtoFavorite("12", "Calm mind, loud results.", "boy", "Attitude");
        favDB.addtoFavorite("3", "Be yourself.", "all", "Love");

        assertTrue(favDB.isFav("12"));
        assertFalse(favDB.isFav("4"));
        ArrayList<BioModel> saved = favDB.getFavBios();
        assertEquals(2, saved.size());
        BioModel bio = saved.get(1);
        assertEquals("12", bio.getId());
        assertEquals("Calm mind, loud results.", bio.getContent());
        assertEquals("boy", bio.getType());
        assertEquals("Attitude", bio.getCategory());

        favDB.removeFav("12");
        favDB.removeFav("99");
        assertFalse(favDB.isFav("12"));
        assertEquals("3", favDB.getFavBios().get(0).getId());
        assertEquals(1, favDB.getFavBios().size());
    }

    @Test
    public void anIdAddedTwiceKeepsTheFirst() {
        FavDB favDB = new FavDB(RuntimeEnvironment.getApplication());
        favDB.addtoFavorite("7", "first", "girl", "Cool");
        favDB.addtoFavorite("7", "second", "boy", "Love");

        ArrayList<BioModel> saved = favDB.getFavBios();
        assertEquals(1, saved.size());
        assertEquals("first", saved.get(0).getContent());
    }
}
