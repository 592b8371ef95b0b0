/*
 * Turns a tournament and its players, grouped by team id, into one JSON request and sends it
 * through the injected service. The service callback passes the returned team list or a failure
 * back to the presenter given at construction. A JSON build error takes the same failure path.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.TournamentTeamList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HandicapEntryModel {
    private HandicapEntryPresenter mPresenter;

    @Inject
    CMSService service;

    public HandicapEntryModel(HandicapEntryPresenter handicapEntryPresenter) {
        mPresenter = handicapEntryPresenter;
        // The service field stays null until this injection runs, so addPlayer is only usable once
        // the constructor has returned.
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void addPlayer(Tournament tournament, HashMap<String, List<TournamentUser>> playerTeamMap){
        JSONObject root = new JSONObject();
        try {
            // Request shape: {"tournament_id":…, "group_id":…,
            // "team":{"5":[{"name":"A","handicap":9}, …], …}}; each map key becomes a property of
            // "team", and its players keep their list order.
            root.put("tournament_id", tournament.tournamentId);
            root.put("group_id", tournament.groupId);
            JSONObject teamListObj = new JSONObject();
            Iterator<String> teamIdIte = playerTeamMap.keySet().iterator();
            String teamId;
            while(teamIdIte.hasNext()) {
                teamId = teamIdIte.next();
                JSONArray teamArray = new JSONArray();
                List<TournamentUser> userList = playerTeamMap.get(teamId);
                TournamentUser user;
                for(int i = 0; i < userList.size(); i++) {
                    user = userList.get(i);
                    JSONObject userObj = new JSONObject();
                    userObj.put("name", user.name);
                    userObj.put("handicap", user.handicap);
                    teamArray.put(userObj);
                }
                teamListObj.put(teamId, teamArray);
            }
            root.put("team", teamListObj);

            service.addPlayer(root, new CMSService.APIResponse<TournamentTeamList>() {
                @Override
                public void onSuccess(TournamentTeamList response) {
                    mPresenter.addPlayerSucceed(response.teamList);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    mPresenter.addPlayerFailed();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            mPresenter.addPlayerFailed();
        }
    }
}
