package com.rensaren.Common;

/**
 * Implemented by Team_Page: a logo page tells it which team the detail pages show.
 */
public interface InterFragmentCommunication {

    void team_id_for_fragment(String teamID);
}
