package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MatchPlayCompute {

    /**
     * Returns the number of holes each player won outright, in the order of playerList. With a
     * single player no hole is ever won, and a tie for the lowest net score gives nobody the hole.
     */
    public static int[] findWinner(List<Course> courseList,
                                    List<User> playerList,
                                    List<int[]> playerListScores) {
        List<int[]> playerListNetScores = new ArrayList<>();
        for (int i = 0; i < playerList.size(); i++){
            playerListNetScores.add(computeNetScores(courseList, playerList.get(i), playerListScores.get(i)));
        }

        //initialize won holes to zero: [player index][number of won holes]
        int[][] wonHoles = new int[playerList.size()][2];

        for (int holeIndex = 0; holeIndex < courseList.size(); holeIndex++) {
            int[][] playerIndexAndNetScore = new int[playerList.size()][2];
            for (int playerIndex = 0; playerIndex < playerList.size(); playerIndex++) {
                // Each score array must have at least courseList.size() entries.
                int playerNetScoreForThisHole = playerListNetScores.get(playerIndex)[holeIndex];
                playerIndexAndNetScore[playerIndex][0] = playerIndex;
                playerIndexAndNetScore[playerIndex][1] = playerNetScoreForThisHole;
                wonHoles[playerIndex][0] = playerIndex;
            }
            //sort in ascending order, the player with the lowest score wins
            Arrays.sort(playerIndexAndNetScore, new Comparator<int[]>() {
                @Override
                public int compare(int[] o1, int[] o2) {
                    // Subtraction is fine for small stroke counts but would overflow for extreme
                    // values.
                    return o1[1] - o2[1];
                }
            });

            // the hole is only won when the best score is not tied
            if (playerIndexAndNetScore.length > 1 && playerIndexAndNetScore[0][1] != playerIndexAndNetScore[1][1]) {
                int winnerIndex = playerIndexAndNetScore[0][0];
                wonHoles[winnerIndex][1]++;
            }
        }

        //arrange final score according to playerIndex
        int[] score = new int[playerList.size()];
        for(int i = 0; i < wonHoles.length; i++) {
            score[wonHoles[i][0]] = wonHoles[i][1];
        }

        return score;

    }

    /**
     * Method to get the detail of who win which holes
     * @param courseList list of course in the game
     * @param playerList list of the players
     * @param playerListScores score list of the players according to their position in playerList
     * @return double dimensional array with some fix values.
     *          [1] - indicates the player wins the hole
     *          [0] - indicates there is a tie
     *          [-1] - indicates the player lost the hole
     */
    public static int[][] getDetailedWins(List<Course> courseList,
                                           List<User> playerList,
                                           int[][] playerListScores) {
        List<int[]> playerListNetScores = new ArrayList<>();
        for (int i = 0; i < playerList.size(); i++){
            playerListNetScores.add(computeNetScores(courseList, playerList.get(i), playerListScores[i]));
        }

        int winnerIndex;

        int[][] detailedHolesWins = new int[playerList.size()][courseList.size()];
        for (int holeIndex = 0; holeIndex < courseList.size(); holeIndex++) {
            int[][] playerIndexAndNetScore = new int[playerList.size()][2];
            int playerIndex;
            for (playerIndex = 0; playerIndex < playerList.size(); playerIndex++) {
                int playerNetScoreForThisHole = playerListNetScores.get(playerIndex)[holeIndex];
                playerIndexAndNetScore[playerIndex][0] = playerIndex;
                playerIndexAndNetScore[playerIndex][1] = playerNetScoreForThisHole;
            }
            //sort in ascending order, the player with the lowest score wins
            Arrays.sort(playerIndexAndNetScore, new Comparator<int[]>() {
                @Override
                public int compare(int[] o1, int[] o2) {
                    return o1[1] - o2[1];
                }
            });
            // Arrays.sort is stable, so on a tie the lowest player index comes first.
            winnerIndex = playerIndexAndNetScore[0][0];
            int playerIndexForThisPosition;
            int bestScore = playerIndexAndNetScore[0][1];

            for (playerIndex = 0; playerIndex < playerList.size(); playerIndex++) {
                playerIndexForThisPosition = playerIndexAndNetScore[playerIndex][0];
                // with only one player there is no opponent, so the hole is marked as lost
                if (playerIndexAndNetScore.length == 1) {
                    detailedHolesWins[playerIndexForThisPosition][holeIndex] = -1;
                    break;
                }

                // if this player's score doesn't tie with the best score, he loses the point
                if (playerIndexAndNetScore[playerIndex][1] == bestScore) {
                    detailedHolesWins[playerIndexForThisPosition][holeIndex] = 1;
                    // a best score shared by several players counts as a tie
                    if (playerIndexForThisPosition != winnerIndex || playerIndexAndNetScore[1][1] == bestScore){
                        detailedHolesWins[playerIndexForThisPosition][holeIndex] = 0;
                    }

                } else {
                    detailedHolesWins[playerIndexForThisPosition][holeIndex] = -1;
                }

            }

        }
        return detailedHolesWins;
    }

    public static int[][] computeNetScores(List<Course> courseList,
                                            List<User> player,
                                            int[][] playerScores) {
        int[][] result = new int[player.size()][];
        for (int playerIndex = 0; playerIndex < player.size(); playerIndex++) {
            result[playerIndex] = computeNetScores(courseList, player.get(playerIndex), playerScores[playerIndex]);
        }
        return result;

    }

    /**
     * Net score is the gross score minus the extra strokes; e.g. gross 5 with 1 extra stroke gives
     * net 4. playerScores must not be longer than courseList.
     */
    public static int[] computeNetScores(List<Course> courseList,
                                          User player,
                                          int[] playerScores) {
        int[] coursesPlayerExtraStroke = computeExtraStrokes(courseList, player);
        int[] netScores = new int[playerScores.length];
        for (int i = 0; i < playerScores.length; i++) {
            netScores[i] = playerScores[i] - coursesPlayerExtraStroke[i];
        }
        return netScores;
    }

    /**
     * Compute extra strokes of all the players
     * @param courseList list of courses the player have played
     * @param player list of the players in the round
     * @return double dimensional array with extra strokes. Same order with the players
     * [0] - no extra stroke on this hole
     * positive - number of extra strokes for this hole
     */
    public static int[][] computeExtraStrokes(List<Course> courseList,
                                               List<User> player) {
        int[][] result = new int[player.size()][];
        for (int i = 0; i < player.size(); i++) {
            result[i] = computeExtraStrokes(courseList, player.get(i));
        }
        return result;
    }

    /**
     * Compute extra strokes of the player
     * @param courseList list of courses the player have played
     * @param player the player to compute the stroke index for
     * @return array of player extra stroke
     * [0] - no extra stroke on this hole
     * positive - number of extra strokes for this hole
     */
    public static int[] computeExtraStrokes(List<Course> courseList,
                                             User player){
        // the two dimensions are
        // [course's index][stroke index]
        int[][] coursesStrokesMap = new int[courseList.size()][2];
        for (int i = 0; i < courseList.size(); i++) {
            if (player.isMale()) {
                // map the course index with the male stroke level
                coursesStrokesMap[i] = new int[]{i, courseList.get(i).realmGet$strokeIndex().realmGet$male()};
            } else {
                // map the course index with the female stroke level
                coursesStrokesMap[i] = new int[]{i, courseList.get(i).realmGet$strokeIndex().realmGet$female()};
            }
        }

        //sort it in ascending order according to the stroke index
        Arrays.sort(coursesStrokesMap, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o1[1] - o2[1];
            }
        });

        //now we can extract which course should have extra strokes for this player
        int playerHandicap = player.getHandicap();
        // hole by hole extra stroke number for this player
        int[] coursesPlayerExtraStroke = new int[courseList.size()];
        // With more handicap than holes, the assignment wraps around; e.g. handicap 20 on 18 holes
        // gives 2 strokes on the two lowest indexes and 1 on the rest. A handicap of zero or less
        // gives no strokes, and an empty course list with a positive handicap fails with a
        // division by zero.
        for (int i = 0; i < playerHandicap; i++) {
            int holeIndex = coursesStrokesMap[i % coursesStrokesMap.length][0];
            coursesPlayerExtraStroke[holeIndex]++;
        }

        return coursesPlayerExtraStroke;
    }
}
