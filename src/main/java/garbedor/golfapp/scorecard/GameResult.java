/*
 * Holds one finished game (date, scoring system, players, total scores and a score detail matrix)
 * and carries it between components as a Parcelable. The two-dimensional detail matrix is kept as
 * one string: setScoreDetails encodes it and getScoreDetails decodes it back.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.beans.User;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameResult implements Parcelable
{

    public long date;
    public int scoringSystem;
    public String scoreDetailString;
    public List<User> mPlayerList;
    public int[] scoreList;

    public GameResult() {
    }

    /**
     * Joins the values within a row with "_" and joins rows with "Z!Z". For example, {{4,5},{3}}
     * becomes "4_5Z!Z3". A separator is added only when something already precedes it, so the
     * string never starts or ends with one.
     */
    public void setScoreDetails(int[][] scoreList)
    {

        String scoreString = "";

        for (int i = 0; i < scoreList.length; i++)
        {

            String temp = "";
            for (int j = 0; j < scoreList[i].length; j++)
            {

                if (!temp.isEmpty())
                {
                    temp += "_";
                }

                temp += scoreList[i][j];
            }

            if (!scoreString.isEmpty())
            {
                scoreString += "Z!Z";
            }

            scoreString += temp;
        }

        this.scoreDetailString = scoreString;
    }

    public int[][] getScoreDetails()
    {

        // Reverses setScoreDetails: "4_5Z!Z3" splits into the rows "4_5" and "3", giving
        // {{4,5},{3}}. scoreDetailString must be set and hold only integers and separators, or
        // parseInt throws.
        String[] strokes = scoreDetailString.split("Z!Z");

        int[][] scoreDetails = new int[strokes.length][];

        for (int i = 0; i < strokes.length; i++)
        {

            String[] strStroke = strokes[i].split("_");
            int[] intStroke = new int[strStroke.length];

            for (int j = 0; j < strStroke.length; j++)
            {

                intStroke[j] = Integer.parseInt(strStroke[j]);
            }

            scoreDetails[i] = intStroke;
        }

        return scoreDetails;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The constructor below must read the fields in exactly this order, because a Parcel is
        // read back in sequence without field names.
        dest.writeInt(this.scoringSystem);
        dest.writeTypedList(this.mPlayerList);
        dest.writeIntArray(this.scoreList);
        dest.writeString(this.scoreDetailString);
        dest.writeLong(this.date);
    }

    protected GameResult(Parcel in)
    {
        this.scoringSystem = in.readInt();
        // The players are rebuilt through User.CREATOR, which matches the writeTypedList call
        // above.
        this.mPlayerList = in.createTypedArrayList(User.CREATOR);
        this.scoreList = in.createIntArray();
        this.scoreDetailString = in.readString();
        this.date = in.readLong();
    }

    public static final Parcelable.Creator<GameResult> CREATOR = new Parcelable.Creator<GameResult>()
    {
        @Override
        public GameResult createFromParcel(Parcel source)
        {
            return new GameResult(source);
        }

        @Override
        public GameResult[] newArray(int size)
        {
            return new GameResult[size];
        }
    };
}
