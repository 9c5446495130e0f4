package com.rensaren.MatchDayDetailActivity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.rensaren.Common.Common_String;
import com.rensaren.Common.Player_Class;
import com.rensaren.R;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Silences Android lint's ValidFragment check for this class. The framework re-creates fragments
 * through a public no-argument constructor, so any constructor added here has to keep one.
 */
@SuppressLint("ValidFragment")
public class LineupFragment_11 extends Fragment {

	/**
	 * Selects the side. It is matched case-insensitively against each entry's "team_side", and
	 * also used unchanged as the map key that holds that side's formation string.
	 */
	String btn_click_text = "Home";

	/**
	 * Refs of the players placed in slots during the last layout pass, after substitution.
	 */
	ArrayList<String> used_player_id;

	/**
	 * Replaced by a new instance on each layout pass.
	 */
	Player_Class player_Class;

	/**
	 * Shirt-number labels, one per slot. Slots are numbered 1 to 16 plus 20, and the views sharing
	 * a suffix belong to the same slot. Slot 20 is written only by the 41212 layout, at place 8.
	 */
	TextView txt_shit_1, txt_shit_2, txt_shit_3, txt_shit_4, txt_shit_5,
			txt_shit_6, txt_shit_7, txt_shit_8, txt_shit_9, txt_shit_10,
			txt_shit_11, txt_shit_12, txt_shit_13, txt_shit_14, txt_shit_15,
			txt_shit_16,txt_shit_20;

	/**
	 * Photo targets for Picasso, one per slot.
	 */
	ImageView img_inner_1, img_inner_2, img_inner_3, img_inner_4, img_inner_5,
			img_inner_6, img_inner_7, img_inner_8, img_inner_9, img_inner_10,
			img_inner_11, img_inner_12, img_inner_13, img_inner_14,
			img_inner_15, img_inner_16,img_inner_20;

	/**
	 * Card badge per slot. Besides the yellow image it can show the red and the combined
	 * yellow_red image, and it is GONE when the player has no card.
	 */
	ImageView img_yellow_card_1, img_yellow_card_2, img_yellow_card_3,
			img_yellow_card_4, img_yellow_card_5, img_yellow_card_6,
			img_yellow_card_7, img_yellow_card_8, img_yellow_card_9,
			img_yellow_card_10, img_yellow_card_11, img_yellow_card_12,
			img_yellow_card_13, img_yellow_card_14, img_yellow_card_15,
			img_yellow_card_16,img_yellow_card_20;

	/**
	 * Player name per slot. It shows "abc" when the name lookup fails.
	 */
	TextView txt_name_1, txt_name_2, txt_name_3, txt_name_4, txt_name_5,
			txt_name_6, txt_name_7, txt_name_8, txt_name_9, txt_name_10,
			txt_name_11, txt_name_12, txt_name_13, txt_name_14, txt_name_15,
			txt_name_16,txt_name_20;

	/**
	 * Ring drawn over the photo. It shows a goal, a substitution, both, or the plain mask.
	 */
	ImageView img_outer_1, img_outer_2, img_outer_3, img_outer_4, img_outer_5,
			img_outer_6, img_outer_7, img_outer_8, img_outer_9, img_outer_10,
			img_outer_11, img_outer_12, img_outer_13, img_outer_14,
			img_outer_15, img_outer_16,img_outer_20;

	/**
	 * Extra row. It is made visible only by the 41212 layout, and every other pass keeps it
	 * invisible at 30 pixels.
	 */
	LinearLayout ll_new;

	/**
	 * Rows switched off per layout. Each layout block names the rows it hides.
	 */
	LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_12, ll_13, ll_14, ll_15,
			ll_16;

	/**
	 * Holds the parsed match lists. create_player_layout changes views, so it must run on the main
	 * thread, for instance from onPostExecute, and never from doInBackground.
	 */
	class downloadtask extends AsyncTask<Void, Void, Void> {

		/**
		 * Keys read from these lists: "team_side" plus a key named after the side in
		 * formation_used_ary; "PlayerRef" and "name" in player_name_ary; "SubOff" and "SubOn" in
		 * sub_ary; "PlayerRef" in goal_ary; "PlayerRef" and "Card" in booking_ary. The keys
		 * compared with equalsIgnoreCase must be present in every entry.
		 */
		ArrayList<HashMap<String, String>> formation_used_ary,
				player_name_ary, sub_ary, goal_ary, booking_ary;
		/**
		 * Indexed in step with formation_used_ary: the index of the matching formation entry also
		 * picks this team's rows, so both lists must be built in the same team order. Each row is
		 * read for "PlayerRef", "formation_place" and "ShirtNumber".
		 */
		ArrayList<ArrayList<HashMap<String, String>>> player_data_main;

		/**
		 * Picks the side, maps its formation to one of six layouts, hides unused rows, and fills
		 * each slot from the row's formation_place with the player left after substitutions. All
		 * lists must be filled before the call.
		 */
		public void create_player_layout() {

			// At least one entry of formation_used_ary must match btn_click_text. If none does,
			// temp keeps 121, and every get(temp) below throws IndexOutOfBoundsException unless
			// the list holds more than 121 entries.
			int temp = 121;

			String team_side = "";

			// There is no break, so when several entries match the side, the last one sets both
			// temp and team_side. The side comparison ignores case.
			for (int a = 0; a < formation_used_ary.size(); a++) {

				if (formation_used_ary.get(a).get("team_side")
						.equalsIgnoreCase(btn_click_text)) {
					temp = a;
					// The formation string is stored under a key named after the selected side and
					// is read with an exact, case-sensitive HashMap lookup. The side match above
					// ignores case. With btn_click_text "Home", an entry whose team_side is "home"
					// is selected, but its formation must still sit under "Home". A missing key
					// leaves null here, and the first comparison in the mapping below then throws
					// NullPointerException.
					team_side = formation_used_ary.get(a).get(btn_click_text);
				}
			}

			Log.e("FORMATION TYPE======", team_side + "");
			Log.e(formation_used_ary.get(temp).get(btn_click_text),
					formation_used_ary.get(temp).get("team_side") + "");

			// formations without their own layout are shown with the closest one
			if (team_side.equalsIgnoreCase("41212")) {
				team_side = "41212";
			} else if (team_side.equalsIgnoreCase("451")) {
				team_side = "451";
			} else if (team_side.equalsIgnoreCase("4411")) {
				// In total, 4411, 532 and 352 use the 442 layout, 4141 and 541 use 4321, and 343
				// uses 433.
				team_side = "442";
			} else if (team_side.equalsIgnoreCase("4141")) {
				team_side = "4321";
			} else if (team_side.equalsIgnoreCase("4231")) {
				team_side = "4231";
			} else if (team_side.equalsIgnoreCase("532")) {
				team_side = "442";
			} else if (team_side.equalsIgnoreCase("541")) {
				team_side = "4321";
			} else if (team_side.equalsIgnoreCase("352")) {
				team_side = "442";
			} else if (team_side.equalsIgnoreCase("343")) {
				team_side = "433";
			} else if (team_side.equalsIgnoreCase("433")) {
				team_side = "433";
			} else {
				// Every value not listed above, including an empty one, lands here. After this
				// chain, team_side is always one of the six layout names, so exactly one layout
				// block below runs for each row.
				team_side = "442";
			}

			// Called before any row is hidden. Nothing below makes an ll_ row visible again except
			// ll_new, so rows hidden by an earlier formation stay hidden unless this call changes
			// them.
			visible_all();

			// Hidden rather than removed: INVISIBLE still takes its 30-pixel height in the layout.
			// Only the 41212 block makes this row visible and lets it wrap its content.
			ll_new.setVisibility(View.INVISIBLE);
			// The 30 is in pixels, not density-independent units, so the gap's physical size
			// varies with screen density.
			ll_new.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 30));

			// A fresh list on each call, so refs from a previously shown side do not carry over.
			// It gains one ref per placed row, in row order.
			used_player_id = new ArrayList<String>();

			// Replaced by a new instance on every call.
			player_Class = new Player_Class();

			// One pass per row of the chosen team. Because row hiding happens inside this loop, an
			// empty team list leaves every row as visible_all left it.
			for (int i = 0; i < player_data_main.get(temp).size(); i++) {

				// Each flag holds "1" when set and "0" otherwise, and is reset for every row.
				String sub = "0", red = "0", yellow = "0", goal = "0";

				// "abc" is what the slot shows when no name or shirt number is found for the
				// resolved ref.
				String player_name = "abc", player_shit = "abc";

				// This ref may be replaced by the incoming player's ref below. Every later lookup,
				// the photo URL and used_player_id use the replaced value.
				String PlayerRef = player_data_main.get(temp).get(i)
						.get("PlayerRef");

				String s = player_data_main.get(temp).get(i).get("Position");

				// Decides the slot. Values "1" to "11" have a block in every layout. Any other
				// value matches none, so that row draws nothing and is not added to
				// used_player_id. A missing value throws at the first comparison.
				String formation_place = player_data_main.get(temp).get(i)
						.get("formation_place");
				// Each row's PlayerRef is swapped for the incoming player whenever a substitution
				// lists it as SubOff. The loop does not stop after a match, so later entries are
				// compared against the swapped ref. A chain is followed only in list order. With
				// [A off, B on] then [B off, C on], A's slot ends up showing C. With those two
				// entries reversed, it shows B. Every entry must carry a SubOff value, since
				// equalsIgnoreCase is called on it.
				for (int j = 0; j < sub_ary.size(); j++) {
					if (sub_ary.get(j).get("SubOff")
							.equalsIgnoreCase(PlayerRef)) {

						PlayerRef = sub_ary.get(j).get("SubOn");

						// Marks the row for the in/out ring. It stays set even if a later entry
						// swaps the ref again.
						sub = "1";
					}
				}
				// Goals are matched against the ref left after substitution. A slot that now shows
				// a substitute therefore carries only that substitute's goals, and a goal by the
				// replaced starter does not mark the slot. Any number of matching goals sets the
				// same single flag.
				for (int k = 0; k < goal_ary.size(); k++) {
					if (goal_ary.get(k).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						goal = "1";
					}
				}
				// Bookings are also matched on the resolved ref. Card values are compared without
				// regard to case, and anything other than Yellow or Red is ignored. Two yellow
				// entries still give only the yellow flag, so the combined badge appears only when
				// a Red entry is present too.
				for (int l = 0; l < booking_ary.size(); l++) {
					if (booking_ary.get(l).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						if (booking_ary.get(l).get("Card")
								.equalsIgnoreCase("Yellow")) {
							yellow = "1";
						}
						if (booking_ary.get(l).get("Card")
								.equalsIgnoreCase("Red")) {
							red = "1";
						}
					}
				}
				// If a ref appears more than once in the name list, the last match wins.
				for (int k = 0; k < player_name_ary.size(); k++) {
					if (player_name_ary.get(k).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						player_name = player_name_ary.get(k).get("name");
					}
				}

				// Searches the same team's rows for the resolved ref. A substitute's shirt number
				// therefore appears only if the substitute has a row in this list; otherwise the
				// slot shows "abc".
				for (int q = 0; q < player_data_main.get(temp).size(); q++) {
					if (player_data_main.get(temp).get(q).get("PlayerRef")
							.equalsIgnoreCase(PlayerRef)) {
						player_shit = player_data_main.get(temp).get(q)
								.get("ShirtNumber");
					}
				}

				// Reset for every row. Each flag is set and read inside the same slot block.
				Boolean card_bool = false, goal_bool = false;

				// for 442

				if (team_side.equalsIgnoreCase("442")) {

					// Row visibility is set inside the per-row loop, so these calls repeat once
					// for every row without changing the result. An empty team list hides nothing.
					// The 442 layout hides ll_14, ll_3, ll_4, ll_12 and ll_15.
					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_4.setVisibility(View.GONE);

					ll_12.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					// In the 442 layout, places go to slots as follows: 1 to 11, 2 to 10, 3 to 7,
					// 4 to 5, 5 to 9, 6 to 8, 7 to 2, 8 to 6, 9 to 16, 10 to 1, 11 to 13. Each
					// place block writes the shirt, name, photo, badge and ring of one slot. If
					// two rows share a place, the later row overwrites the slot, while both refs
					// stay in used_player_id.
					if (formation_place.equalsIgnoreCase("1")) {

						// Recorded before the views are filled, using the ref after substitution.
						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						// Picasso requests USER_IMAGE_URL followed by the resolved ref and ".png";
						// for ref 1234 the request ends in "1234.png". The loading drawable shows
						// while the request runs, and noimage replaces it if the load fails. The
						// image arrives asynchronously, possibly after this method has returned.
						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
								.error(R.drawable.noimage)
								.into(img_inner_11);

						Log.e("", "");

						// The badge ends in one of four states. Yellow only shows yellowcard, red
						// only shows redcard, both show yellow_red, and neither leaves it GONE.
						// The GONE set in the yellow branch is always undone two steps later, so
						// the final visibility is decided in the red branch. The view keeps its
						// state from earlier calls, so every path sets it explicitly.
						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						// Shown again so that a red card without a yellow can display. Otherwise
						// the red-only case would stay hidden after the branch above.
						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							// Checked after redcard is set, so that yellow plus red replaces it
							// with the combined image.
							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							// Hidden only when neither flag is set. A yellow without a red keeps
							// the yellowcard image set above.
							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						// The ring ends in one of four states. Goal only gives circle_goal,
						// substitution only gives football_inout, both give football_inout_foot,
						// and neither gives player_photo_mask_sec.
						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						// Runs after the goal branch, so a substitution replaces the goal ring
						// with its own image, or with the combined one when the substitute also
						// scored.
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							// The plain mask is written again only when there is no goal, so a
							// goal ring set above survives for a player who was not substituted.
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}


					}

					// Place 2 goes to slot 10 in every layout.
					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 3 goes to slot 7 in every layout.
					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 4 uses slot 5 only in this layout; 4231 puts it in slot 13 and the
					// other layouts in slot 6.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 6 goes to slot 8 in every layout. Blocks test 6 before 5, which is
					// harmless because each row has a single place.
					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 5 goes to slot 9 in every layout.
					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 2 is written only here, by place 7 of the 442 layout.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_2.setText(player_shit);
						txt_name_2.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_2);

						img_yellow_card_2.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_2
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_2.setVisibility(View.GONE);
						}

						img_yellow_card_2.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_2
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_2
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_2.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_2
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_2
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_2
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_2
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_2
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 8 uses slot 6 in the 442 and 4231 layouts.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 16 takes place 9 in every layout except 433, where it takes place 11,
					// and 41212, where its row is hidden.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 1 takes place 10 in the 442 and 41212 layouts and place 9 in 433.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 11 uses slot 13 only in this layout; 4231, 4321, 451 and 41212 use
					// slot 12, and 433 uses slot 16.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 4231

				if (team_side.equalsIgnoreCase("4231")) {

					// The 4231 layout hides ll_2, ll_5, ll_14, ll_15 and ll_1. Places go to slots
					// as follows: 1 to 11, 2 to 10, 3 to 7, 4 to 13, 5 to 9, 6 to 8, 7 to 3, 8 to
					// 6, 9 to 16, 10 to 4, 11 to 12.
					ll_2.setVisibility(View.GONE);

					ll_5.setVisibility(View.GONE);

					ll_14.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 4 uses slot 13 only in this layout.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 3 is filled only by this layout, at place 7.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_3.setText(player_shit);
						txt_name_3.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_3);

						img_yellow_card_3.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_3
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_3.setVisibility(View.GONE);
						}

						img_yellow_card_3.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_3
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_3
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_3.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_3
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_3
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_3
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_3
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_3
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 10 uses slot 4 here and in the 4321 layout.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_4.setText(player_shit);
						txt_name_4.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_4);

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_4
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_4.setVisibility(View.GONE);
						}

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_4
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_4
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_4.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_4
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_4
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_4
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_4
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_4
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 12 takes place 11 in the 4231, 4321, 451 and 41212 layouts.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 4321

				if (team_side.equalsIgnoreCase("4321")) {

					// The 4321 layout hides ll_2, ll_14, ll_3, ll_15 and ll_1. Places go to slots
					// as follows: 1 to 11, 2 to 10, 3 to 7, 4 to 6, 5 to 9, 6 to 8, 7 to 13, 8 to
					// 5, 9 to 16, 10 to 4, 11 to 12. This matches 451 except that place 10 goes to
					// slot 4 instead of slot 14.
					ll_2.setVisibility(View.GONE);

					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 4 uses slot 6 in the 4321, 451, 433 and 41212 layouts.
					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 7 uses slot 13 here and in the 451 layout.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 8 uses slot 5 here and in the 451 layout.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Same slot as place 10 in the 4231 layout.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_4.setText(player_shit);
						txt_name_4.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_4);

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_4
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_4.setVisibility(View.GONE);
						}

						img_yellow_card_4.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_4
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_4
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_4.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_4
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_4
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_4
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_4
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_4
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 451

				if (team_side.equalsIgnoreCase("451")) {

					// The 451 layout removes ll_2, ll_15 and ll_1 with GONE. Places go to slots as
					// follows: 1 to 11, 2 to 10, 3 to 7, 4 to 6, 5 to 9, 6 to 8, 7 to 13, 8 to 5,
					// 9 to 16, 10 to 14, 11 to 12.
					ll_2.setVisibility(View.GONE);

					// INVISIBLE rather than GONE: ll_4 and ll_3 keep their space, so the rows
					// around them stay in place while showing nothing.
					ll_4.setVisibility(View.INVISIBLE);

					ll_3.setVisibility(View.INVISIBLE);

					ll_15.setVisibility(View.GONE);

					ll_1.setVisibility(View.GONE);

					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 14 takes place 10 here and place 7 in the 41212 layout.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_14.setText(player_shit);
						txt_name_14.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_14);

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_14
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_14.setVisibility(View.GONE);
						}

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_14
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_14
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_14.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_14
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_14
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_14
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_14
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_14
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 433

				if (team_side.equalsIgnoreCase("433")) {

					// The 433 layout hides ll_14, ll_3, ll_4, ll_12 and ll_2. Places go to slots
					// as follows: 1 to 11, 2 to 10, 3 to 7, 4 to 6, 5 to 9, 6 to 8, 7 to 5, 8 to
					// 13, 9 to 1, 10 to 15, 11 to 16.
					ll_14.setVisibility(View.GONE);

					ll_3.setVisibility(View.GONE);

					ll_4.setVisibility(View.GONE);

					ll_12.setVisibility(View.GONE);

					ll_2.setVisibility(View.GONE);

					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 7 uses slot 5 only in this layout.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_5.setText(player_shit);
						txt_name_5.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_5);

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_5
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_5.setVisibility(View.GONE);
						}

						img_yellow_card_5.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_5
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_5
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_5.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_5
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_5
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_5
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_5
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_5
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 8 uses slot 13 only in this layout.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_13.setText(player_shit);
						txt_name_13.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_13);

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_13
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_13.setVisibility(View.GONE);
						}

						img_yellow_card_13.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_13
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_13
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_13.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_13
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_13
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_13
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_13
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_13
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 9 uses slot 1 only in this layout.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 15 takes place 10 here and place 9 in the 41212 layout.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_15.setText(player_shit);
						txt_name_15.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_15);

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_15
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_15.setVisibility(View.GONE);
						}

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_15
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_15
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_15.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_15
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_15
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_15
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_15
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_15
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 11 uses slot 16 only in this layout.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_16.setText(player_shit);
						txt_name_16.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_16);

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_16
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_16.setVisibility(View.GONE);
						}

						img_yellow_card_16.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_16
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_16
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_16.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_16
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_16
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_16
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_16
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_16
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

				// for 41212

				if (team_side.equalsIgnoreCase("41212")) {

					// Undoes the earlier invisible, 30-pixel setting: here the row is shown and
					// sized to its content.
					ll_new.setVisibility(View.VISIBLE);
					ll_new.setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

					// The 41212 layout removes ll_13, ll_2, ll_5 and ll_16, and keeps the space of
					// ll_3 and ll_4 with INVISIBLE.
					ll_13.setVisibility(View.GONE);

					ll_2.setVisibility(View.GONE);

					ll_5.setVisibility(View.GONE);

					ll_3.setVisibility(View.INVISIBLE);

					ll_4.setVisibility(View.INVISIBLE);

					ll_16.setVisibility(View.GONE);

					// In the 41212 layout, places go to slots as follows: 1 to 11, 2 to 10, 3 to
					// 7, 4 to 6, 5 to 9, 6 to 8, 7 to 14, 8 to 20, 9 to 15, 10 to 1, 11 to 12.
					if (formation_place.equalsIgnoreCase("1")) {

						used_player_id.add(PlayerRef);

						txt_shit_11.setText(player_shit);
						txt_name_11.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_11);

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_11
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_11.setVisibility(View.GONE);
						}

						img_yellow_card_11.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_11
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_11
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_11.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_11
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_11
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_11
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_11
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_11
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("2")) {

						used_player_id.add(PlayerRef);

						txt_shit_10.setText(player_shit);
						txt_name_10.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_10);

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_10
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_10.setVisibility(View.GONE);
						}

						img_yellow_card_10.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_10
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_10
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_10.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_10
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_10
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_10
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_10
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_10
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("3")) {

						used_player_id.add(PlayerRef);

						txt_shit_7.setText(player_shit);
						txt_name_7.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_7);

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_7
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_7.setVisibility(View.GONE);
						}

						img_yellow_card_7.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_7
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_7
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_7.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_7
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_7
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_7
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_7
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_7
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("4")) {

						used_player_id.add(PlayerRef);

						txt_shit_6.setText(player_shit);
						txt_name_6.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_6);

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_6
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_6.setVisibility(View.GONE);
						}

						img_yellow_card_6.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_6
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_6
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_6.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_6
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_6
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_6
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_6
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_6
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("6")) {

						used_player_id.add(PlayerRef);

						txt_shit_8.setText(player_shit);
						txt_name_8.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_8);

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_8
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_8.setVisibility(View.GONE);
						}

						img_yellow_card_8.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_8
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_8
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_8.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_8
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_8
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_8
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_8
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_8
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					if (formation_place.equalsIgnoreCase("5")) {

						used_player_id.add(PlayerRef);

						txt_shit_9.setText(player_shit);
						txt_name_9.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_9);

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_9
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_9.setVisibility(View.GONE);
						}

						img_yellow_card_9.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_9
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_9
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_9.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_9
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_9
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_9
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_9
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_9
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 7 uses slot 14 only in this layout.
					if (formation_place.equalsIgnoreCase("7")) {

						used_player_id.add(PlayerRef);

						txt_shit_14.setText(player_shit);
						txt_name_14.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_14);

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_14
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_14.setVisibility(View.GONE);
						}

						img_yellow_card_14.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_14
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_14
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_14.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_14
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_14
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_14
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_14
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_14
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// The only writer of slot 20. In every other layout, its views keep whatever
					// state they already had.
					if (formation_place.equalsIgnoreCase("8")) {

						used_player_id.add(PlayerRef);

						txt_shit_20.setText(player_shit);
						txt_name_20.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_20);

						img_yellow_card_20.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_20
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_20.setVisibility(View.GONE);
						}

						img_yellow_card_20.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_20
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_20
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_20.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_20
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_20
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_20
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_20
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_20
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Tested before place 9, which is harmless because each row has a single
					// place.
					if (formation_place.equalsIgnoreCase("10")) {

						used_player_id.add(PlayerRef);

						txt_shit_1.setText(player_shit);
						txt_name_1.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_1);

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_1
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_1.setVisibility(View.GONE);
						}

						img_yellow_card_1.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_1
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_1
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_1.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_1
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_1
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_1
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_1
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_1
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Place 9 uses slot 15 only in this layout.
					if (formation_place.equalsIgnoreCase("9")) {

						used_player_id.add(PlayerRef);

						txt_shit_15.setText(player_shit);
						txt_name_15.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_15);

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_15
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_15.setVisibility(View.GONE);
						}

						img_yellow_card_15.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_15
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_15
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_15.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_15
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_15
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_15
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_15
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_15
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

					// Slot 12 again holds place 11, as in the 4231, 4321 and 451 layouts.
					if (formation_place.equalsIgnoreCase("11")) {

						used_player_id.add(PlayerRef);

						txt_shit_12.setText(player_shit);
						txt_name_12.setText(player_name);

						Picasso.with(getActivity())
								.load(Common_String.USER_IMAGE_URL + PlayerRef
										+ ".png").placeholder(R.drawable.loading)
										.error(R.drawable.noimage)
										.into(img_inner_12);

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (yellow.equalsIgnoreCase("1")) {
							card_bool = true;

							img_yellow_card_12
							.setImageResource(R.drawable.yellowcard);

						} else {
							img_yellow_card_12.setVisibility(View.GONE);
						}

						img_yellow_card_12.setVisibility(View.VISIBLE);

						if (red.equalsIgnoreCase("1")) {
							img_yellow_card_12
							.setImageResource(R.drawable.redcard);

							if (card_bool == true) {
								img_yellow_card_12
								.setImageResource(R.drawable.yellow_red);
							}

						} else {

							if (card_bool == false) {
								img_yellow_card_12.setVisibility(View.GONE);
							}
						}

						if (goal.equalsIgnoreCase("1")) {
							goal_bool = true;

							img_outer_12
							.setImageResource(R.drawable.circle_goal);

						} else {

							img_outer_12
							.setImageResource(R.drawable.player_photo_mask_sec);

						}
						if (sub.equalsIgnoreCase("1")) {

							if (goal_bool == true) {
								img_outer_12
								.setImageResource(R.drawable.football_inout_foot);

							} else {
								img_outer_12
								.setImageResource(R.drawable.football_inout);

							}
						} else {
							if (goal_bool == false) {
								img_outer_12
								.setImageResource(R.drawable.player_photo_mask_sec);

							}

						}
					}

				}

			}
		}

	}

}
