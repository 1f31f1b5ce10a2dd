/*
 * Robolectric tests of the RGS lobby screen, covering what happens from the data-charges warning
 * to starting a game. Signed in, the lobby shows the warning and then loads four games, the
 * winning entries count and a scaled thumbnail. A tap on the first game starts RGSGameActivity
 * with its web address and game code. Signed out, the games still load, and a sign-in prompt leads
 * to the players club with the lobby as the return page.
 */
package com.accenture.montana.view.fragment;

import static com.accenture.montana.Screens.click;
import static com.accenture.montana.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.montana.Backend;
import com.accenture.montana.Screens;
import com.accenture.montana.view.activity.RGSGameActivity;
import com.intralot.montana.app.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RGSLobbyFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final Backend backend = new Backend();

    /**
     * Only the activity is returned; the controller is not needed because the tests read started
     * intents from the activity's shadow.
     */
    private Activity openLobby() throws Exception {
        return Screens.open(R.string.fragment_rgs_lobby, null).get();
    }

    @Test
    public void lobbyWarnsThenListsTheGamesWithThumbnailsAndEntriesAndOpensAGame() throws Exception {
        Screens.signIn(context, "player@example.com");
        Activity lobby = openLobby();
        // The data-charges warning is up as soon as the lobby opens, before any game is shown.
        Dialog warning = dialog(context.getString(R.string.players_club_rgs_data_charges));
        assertNotNull(warning);
        click(warning.findViewById(R.id.button_positive));
        assertFalse(warning.isShowing());

        RecyclerView games = lobby.findViewById(R.id.recyclerview_games);
        TextView entries = lobby.findViewById(R.id.winning_entries);
        // Waits for both loads: four games in the adapter and the entries count set to "0".
        Screens.waitUntil(() -> games.getAdapter().getItemCount() == 4 && entries.getText().toString().equals("0"));
        // Measuring and laying out by hand creates the row views, so getChildAt(0) is not null.
        games.measure(1080, 1920);
        games.layout(0, 0, 1080, 1920);
        TextView title = games.getChildAt(0).findViewById(R.id.textview_game_title);
        assertEquals("Gold Rush", title.getText().toString());

        ImageView icon = games.getChildAt(0).findViewById(R.id.imageview_game_icon);
        int width = context.getResources().getDimensionPixelSize(R.dimen.rgs_lobby_image_width);
        // Waits until the thumbnail is decoded and scaled to the rgs_lobby_image_width dimension,
        // not just until some drawable is set.
        Screens.waitUntil(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == width);

        // Tapping the first row starts the game activity with the game's data in fragmentData.
        click(games.getChildAt(0));
        Intent game = shadowOf(lobby).getNextStartedActivity();
        assertEquals(RGSGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8088/rgs/games/GOLDRUSH01/index.html", game.getBundleExtra("fragmentData").getString("webUrl"));
        assertEquals("GOLDRUSH01", game.getBundleExtra("fragmentData").getString("gameCode"));
    }

    @Test
    public void withoutASessionTheLobbyStillListsGamesAndAsksToSignIn() throws Exception {
        Activity lobby = openLobby();
        // The warning is accepted first; the game list and the sign-in prompt come after it.
        click(dialog(context.getString(R.string.players_club_rgs_data_charges)).findViewById(R.id.button_positive));

        RecyclerView games = lobby.findViewById(R.id.recyclerview_games);
        // The list still loads without a session, and the not-signed-in dialog appears as well.
        Screens.waitUntil(() -> games.getAdapter().getItemCount() == 4
                && dialog(context.getString(R.string.create_playslip_dialog_message_not_signed_in)) != null);
        click(dialog(context.getString(R.string.create_playslip_dialog_message_not_signed_in)).findViewById(R.id.button_positive));

        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(context.getString(R.string.fragment_players_club), next.getStringExtra("fragmentName"));
        // The lobby is passed as returnFragment so that signing in leads back to it.
        assertEquals(context.getString(R.string.fragment_rgs_lobby), next.getBundleExtra("fragmentData").getString("returnFragment"));
    }
}
