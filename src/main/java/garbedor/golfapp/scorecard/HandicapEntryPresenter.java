/*
 * Runs the handicap entry screen. The start button either hands the screen's existing user list
 * straight back to the caller, or groups the tournament players by team id, shows a loader and
 * sends them through the model. The model then calls addPlayerSucceed or addPlayerFailed. Success
 * rebuilds User records from the server's reply and finishes with RESULT_OK. Failure, or a reply
 * that matches no player, only removes the loader and leaves the screen open.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.TournamentPLayer;
import garbedor.golfapp.api.beans.TournamentTeam;
import garbedor.golfapp.api.beans.TournamentTeamMapping2;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.LoaderFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HandicapEntryPresenter {
    private HandicapEntryActivity mView;
    private HandicapEntryModel mModel;

    public HandicapEntryPresenter(HandicapEntryActivity handicapEntryActivity) {
        mView = handicapEntryActivity;
        mModel = new HandicapEntryModel(this);
    }

    public void startButtonClicked() {
        // A non-null user list means no request is needed; it is copied into an ArrayList because
        // putParcelableArrayList takes that type.
        if(null != mView.getUserList()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.SCORING_SYSTEM, mView.getScoringSystem());
            bundle.putParcelableArrayList(Constant.USER_LIST, new ArrayList<>(mView.getUserList()));
            intent.putExtras(bundle);
            mView.setResult(Activity.RESULT_OK, intent);
            mView.finish();
        } else {
            LoaderFragment.show(mView);
            // Example: P1 on "Red", P2 on "Blue" and P3 on "Red", with Red id 5 and Blue id 7,
            // give {"5":[P1,P3], "7":[P2]}.
            HashMap<String, List<TournamentUser>> playerTeamMap = new HashMap<>();
            List<TournamentUser> playerList = mView.getTournamentUserList();
            for(int i = 0; i < playerList.size(); i++) {
                // A team name with no match gives a null key, which the model cannot send: it
                // reports the failure instead.
                String teamId = findTeamId(mView.getTournament().teamList, playerList.get(i).teamName);
                if(!playerTeamMap.containsKey(teamId))
                    playerTeamMap.put(teamId, new ArrayList<>());
                playerTeamMap.get(teamId).add(playerList.get(i));
            }
            mModel.addPlayer(mView.getTournament(), playerTeamMap);
        }
    }

    public void addPlayerSucceed(List<TournamentTeamMapping2> teamlist) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.TOURNAMENT, mView.getTournament());
        // Each returned User takes its name, handicap and id from the server's player record and
        // its gender from the screen's record.
        List<TournamentUser> oldUserList = mView.getTournamentUserList();
        ArrayList<User> tournamentUserList = new ArrayList<>();
        for(int i = 0; i < oldUserList.size(); i++) {
            // Players are matched by name only; a name missing from the reply is skipped, and the
            // players after it are still returned.
            TournamentPLayer viewUser = findTournamentPlayer(oldUserList.get(i).name, teamlist);
            if(viewUser == null){
                continue;
            }
            User user = new User();
            user.realmSet$name(viewUser.name);
            user.realmSet$handicap(viewUser.handicap);
            user.realmSet$gender(oldUserList.get(i).gender);
            user.realmSet$id(viewUser.id);
            tournamentUserList.add(user);
        }
        // With no player matched, the loader is removed and a toast shown, and the activity is not
        // finished.
        if(tournamentUserList.isEmpty()){
            LoaderFragment.dismiss(mView);
            Toast.makeText(mView, R.string.tournament_player_adding_error, Toast.LENGTH_SHORT).show();
        } else {
            bundle.putParcelableArrayList(Constant.USER_LIST, tournamentUserList);
            intent.putExtras(bundle);
            mView.setResult(Activity.RESULT_OK, intent);
            mView.finish();
        }
    }

    public void addPlayerFailed() {
        // Only the loader goes away; the players entered on the screen stay as they were.
        LoaderFragment.dismiss(mView);
    }

    /**
     * Returns the id of the first team whose name equals teamName, turned into a string by
     * concatenation, or null when none matches.
     */
    private String findTeamId(List<TournamentTeam> teamList, String teamName) {
        for(int i = 0; i < teamList.size(); i++) {
            if(teamList.get(i).name.equals(teamName)) {
                return teamList.get(i).id + "";
            }
        }
        return null;
    }

    /**
     * The first member with an equal name is returned, so a name found in two teams resolves to
     * the team earlier in the list.
     */
    private TournamentPLayer findTournamentPlayer(String userName, List<TournamentTeamMapping2> teamlist) {
        for(int i = 0; i < teamlist.size(); i++) {
            List<TournamentPLayer> members = teamlist.get(i).members;
            // A team without members is skipped, and later teams are still checked.
            if(members == null)
                continue;
            for(int j = 0; j < members.size(); j++) {
                if(members.get(j).name.equals(userName))
                    return members.get(j);
            }
        }
        return null;
    }

}
