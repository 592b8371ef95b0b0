/*
 * Builds a landscape A4 match-play scorecard for two players as a fillable PDF form, then fills
 * and flattens a copy of it. createMatchPlayPDF writes MatchPlay.pdf to the app's external cache
 * directory, laying out a nine-column table whose cells carry named text fields. fillMatchPlayPDF
 * must run after it, since it reopens that file, writes names, handicaps, pars, stroke indexes,
 * strokes, adjusted strokes and hole results into the fields by name, and saves the flattened
 * result as MatchPlay_filled.pdf, whose location getFileUri returns. The field names built in
 * addMatchRow and those used in the fill methods have to agree.
 */
package garbedor.golfapp.pdf;

import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.VerticalPositionMark;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class MatchPDFCreator {
    /**
     * Text colour for the adjusted-stroke and win/tie/loss fields, setting them apart from the
     * black raw strokes.
     */
    private static final BaseColor CUSTOM_CYAN = new BaseColor(86, 217, 213);

    /**
     * Points at the file fillMatchPlayPDF writes, so it only exists after a successful fill; needs
     * shared storage to be available, as getExternalCacheDir returns null otherwise.
     */
    public Uri getFileUri(Context ctx) {
        return Uri.fromFile(new File(ctx.getExternalCacheDir().getAbsolutePath() + "/MatchPlay_filled.pdf"));

    }

    /**
     * Returns the already closed Document on success, or null when any step throws; the form
     * itself is read back from MatchPlay.pdf by fillMatchPlayPDF.
     */
    public Document createMatchPlayPDF(Context ctx, String clubName) {
        Document document = new Document(PageSize.A4.rotate());
        OutputStream output = null;
        try {
            output = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/MatchPlay.pdf");
            // Binding the writer before open makes every element added afterwards go into
            // MatchPlay.pdf.
            PdfWriter.getInstance(document, output);
            document.open();

            // These colours match DoubleValueCell, blue for the male value1 and red for the female
            // value2, so the Male / Female legend below explains the paired par and index cells.
            Font femaleFont = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.RED);
            Font maleFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLUE);

            Paragraph titleTab = new Paragraph();

            Chunk title = new Chunk(clubName, maleFont);
            titleTab.add(title);


            Phrase sexTab = new Phrase();
            Chunk male = new Chunk("Male", maleFont);
            sexTab.add(male);
            Chunk slash = new Chunk(" / ");
            sexTab.add(slash);
            Chunk female = new Chunk("Female", femaleFont);
            sexTab.add(female);
            // A chunk built on a VerticalPositionMark acts as a separator that pushes what follows
            // to the right margin, so the club name sits left and the legend right on the same
            // line.
            Chunk glue = new Chunk(new VerticalPositionMark());
            Paragraph p = new Paragraph(new Chunk(clubName));

            p.setSpacingAfter(3f);
            p.add(new Chunk(glue));
            p.add(sexTab);

            document.add(p);

            // Every row must total nine columns: the first header row is 3 + 3 + 3, the second 1 +
            // 1 + 1 + 3 + 3, the label row nine single cells, and each addMatchRow call adds nine
            // cells.
            PdfPTable table = new PdfPTable(9);

            table.setWidthPercentage(100);
            PdfPCell cell0 = new CenteredCell("Match Play Scoring");
            cell0.setColspan(3);
            table.addCell(cell0);
            // Name1, Name2, Handi1 and Handi2 are the field names fillPlayerNames and
            // fillPlayerHandicaps write to.
            PdfPCell cell1 = new CellField("Name1");
            cell1.setColspan(3);
            table.addCell(cell1);
            PdfPCell cell2 = new CellField("Name2");
            cell2.setColspan(3);
            table.addCell(cell2);
            table.addCell(new CenteredCell(" "));
            table.addCell(new CenteredCell(" "));
            table.addCell(new CenteredCell("Stroke"));
            PdfPCell cell3 = new CellField("Handi1");
            cell3.setColspan(3);
            table.addCell(cell3);
            PdfPCell cell4 = new CellField("Handi2");
            cell4.setColspan(3);
            table.addCell(cell4);
            table.addCell(new CenteredCell("Hole"));
            table.addCell(new CenteredCell("Par"));
            table.addCell(new CenteredCell("Index"));
            table.addCell(new CenteredCell("Stroke"));
            table.addCell(new CenteredCell("Adj"));
            table.addCell(new CenteredCell("W/T/L"));
            table.addCell(new CenteredCell("Stroke"));
            table.addCell(new CenteredCell("Adj"));
            table.addCell(new CenteredCell("W/T/L"));

            String[] firstHalf = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "OUT"};

            // Rows for holes 1 to 9 and their OUT subtotal, giving fields named hole1_ to hole9_
            // and holeOUT_ plus their suffixes.
            for (int i = 0; i < firstHalf.length; i++) {
                addMatchRow(table, firstHalf[i]);
            }

            // One full row of nine grey cells separating the front nine from the back nine.
            PDFUtils.addGreyRow(table, 9);


            // The field names are built from these labels, so "hole10" to "hole18" must line up
            // with holeIndex + 1 in the fill methods. This second OUT row's fields are named OUT2.
            String[] secondHalf = {"10", "11", "12", "13", "14", "15", "16", "17", "18", "IN", "OUT", "TOTAL"};
            for (int i = 0; i < secondHalf.length; i++) {
                addMatchRow(table, secondHalf[i], secondHalf[i].equals("OUT") ? "OUT2" : secondHalf[i]);
            }

            document.add(table);

            // Closing the document finishes the PDF so fillMatchPlayPDF can read it back.
            document.close();
        }
        catch (Exception e) {
            // On failure the partly written stream is closed here, and the null return tells the
            // caller no form was made.
            PDFUtils.closeQuietly(output);
            document = null;

        }
        return document;
    }

    /**
     * Uses the label itself as the field-name part, for rows whose label appears only once.
     */
    private void addMatchRow(PdfPTable table, String col1String) {
        addMatchRow(table, col1String, col1String);
    }

    /**
     * Adds one nine-cell row: label, par pair, index pair, then stroke, adjusted stroke and result
     * for player one and again for player two. Fields are named hole + colName + a suffix, so
     * colName 7 gives hole7_par_value1, hole7_stroke_j1, hole7_wtl_j2 and so on.
     */
    private void addMatchRow(PdfPTable table, String col1String, String colName) {

        table.addCell(new CenteredCell(col1String));
        table.addCell(new DoubleValueCell("hole" + colName + "_par"));
        // Subtotal rows get a blank index cell, since stroke indexes are not summed and
        // fillHoleParsAndIndex writes none for them.
        if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL"))
            table.addCell(new CenteredCell(""));
        else
            table.addCell(new DoubleValueCell("hole" + colName + "_index"));
        table.addCell(new CellField("hole" + colName + "_stroke_j1"));
        table.addCell(new CellField("hole" + colName + "_adj_j1", CUSTOM_CYAN));
        // OUT and TOTAL have no result field, but IN keeps one: fillTotal writes each player's
        // overall match score into holeIN_wtl_j1 and holeIN_wtl_j2.
        if (col1String.equals("OUT") || col1String.equals("TOTAL"))
            table.addCell(new CenteredCell(""));
        else
            table.addCell(new CellField("hole" + colName + "_wtl_j1", CUSTOM_CYAN));

        table.addCell(new CellField("hole" + colName + "_stroke_j2"));
        table.addCell(new CellField("hole" + colName + "_adj_j2", CUSTOM_CYAN));
        if (col1String.equals("OUT") || col1String.equals("TOTAL"))
            table.addCell(new CenteredCell(""));
        else
            table.addCell(new CellField("hole" + colName + "_wtl_j2", CUSTOM_CYAN));
    }

    /**
     * This reads the MatchPlay.pdf made by createMatchPlayPDF, so that method must have run
     * first. Arrays are indexed [player][hole], and player p maps to the suffix "_j" + (p + 1).
     * Returns false if any step fails.
     */
    public boolean fillMatchPlayPDF(Context ctx, Document doc, List<Course> courseList, int[] score, int[][] detailedStrokes, int[][] adjustedStrokes, int[][] detailedWins, List<User> playerList) {
        // The output file is opened on its own first, so a bad path returns false before the
        // template is read.
        OutputStream output = null;
        try {
            output = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/MatchPlay_filled.pdf");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            PdfReader reader = new PdfReader(new FileInputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/MatchPlay.pdf"));
            // The stamper copies the template, fields included, into output; each fill method
            // below sets fields by name.
            PdfStamper stamper = new PdfStamper(reader, output);
            AcroFields acroFields = stamper.getAcroFields();
            fillPlayerNames(acroFields, playerList);
            fillPlayerHandicaps(acroFields, playerList);
            fillHoleParsAndIndex(acroFields, courseList);
            fillStroke(acroFields, detailedStrokes);
            fillAdjustedStroke(acroFields, adjustedStrokes);
            fillScore(acroFields, detailedWins);
            fillTotal(acroFields, score);
            // Flattening turns the filled fields into fixed page content, so the saved scorecard
            // is no longer an editable form; close writes the file.
            stamper.setFormFlattening(true);
            stamper.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Only IOException and DocumentException end up here; unchecked exceptions thrown by the
        // fill methods propagate to the caller.
        PDFUtils.closeQuietly(output);
        return false;
    }

    /**
     * One entry per player: entry p goes to holeIN_wtl_j(p + 1), so {3, 1} writes 3 for player one
     * and 1 for player two.
     */
    private void fillTotal(AcroFields acroFields, int[] totalScore) throws IOException, DocumentException {
        for (int playerIndex = 0; playerIndex < totalScore.length; playerIndex++) {
            acroFields.setField("holeIN_wtl_j" + (playerIndex + 1), "" + totalScore[playerIndex]);
        }
    }

    /**
     * Rows are players and columns holes, with the hole count taken from row 0, so every row needs
     * at least that many entries; an empty outer array writes nothing. Holes 1 to 9 add to OUT and
     * the rest to IN: nine 4s then nine 5s give OUT 36, IN 45 and TOTAL 81.
     */
    private void fillStroke(AcroFields acroFields, int[][] detailedStroke) throws IOException, DocumentException {
        for (int playerIndex = 0; playerIndex < detailedStroke.length; playerIndex++) {
            int outTotal = 0;
            int inTotal = 0;
            for (int holeIndex = 0; holeIndex < detailedStroke[0].length; holeIndex++) {

                acroFields.setField("hole" + (holeIndex + 1) + "_stroke_j" + (playerIndex + 1) , "" + detailedStroke[playerIndex][holeIndex]);
                if (holeIndex < 9) {
                    outTotal += detailedStroke[playerIndex][holeIndex];
                } else {
                    inTotal += detailedStroke[playerIndex][holeIndex];
                }
            }
            acroFields.setField("holeOUT_stroke_j" + (playerIndex + 1), "" + outTotal);
            // The back-nine OUT row repeats the front-nine total under its own name, OUT2.
            acroFields.setField("holeOUT2_stroke_j" + (playerIndex + 1), "" + outTotal);
            acroFields.setField("holeIN_stroke_j" + (playerIndex + 1), "" + inTotal);
            acroFields.setField("holeTOTAL_stroke_j" + (playerIndex + 1), "" + (outTotal + inTotal));
        }
    }

    /**
     * Maps 1 to W, 0 to T and -1 to L, and any other value to an empty field; for example
     * detailedScore[1][4] = 1 sets hole5_wtl_j2 to W. Only numbered holes are written here, the IN
     * result being left to fillTotal.
     */
    private void fillScore(AcroFields acroFields, int[][] detailedScore) throws IOException, DocumentException {
        for (int playerIndex = 0; playerIndex < detailedScore.length; playerIndex++) {
            for (int holeIndex = 0; holeIndex < detailedScore[0].length; holeIndex++) {
                int holeResult = detailedScore[playerIndex][holeIndex];
                String holeResultString = "";
                if (holeResult == -1) {
                    holeResultString = "L";
                } else if (holeResult == 0) {
                    holeResultString = "T";
                } else if (holeResult == 1){
                    holeResultString = "W";
                }
                acroFields.setField("hole" + (holeIndex + 1) + "_wtl_j" +(playerIndex + 1), holeResultString);
            }
        }
    }

    /**
     * Only per-hole fields are written, so the OUT, IN and TOTAL adjusted fields stay blank after
     * flattening.
     */
    private void fillAdjustedStroke(AcroFields acroFields, int[][] detailedAdjustedStroke) throws IOException, DocumentException {
        for(int playerIndex = 0;playerIndex< detailedAdjustedStroke.length; playerIndex++) {
            for(int holeIndex = 0; holeIndex < detailedAdjustedStroke[0].length; holeIndex++){
                acroFields.setField("hole" + (holeIndex+1) + "_adj_j" + (playerIndex+1), ""+detailedAdjustedStroke[playerIndex][holeIndex]);
            }
        }
    }

    /**
     * Writes at most four names, from Name1 upward; the form made by createMatchPlayPDF has fields
     * for Name1 and Name2.
     */
    private void fillPlayerNames(AcroFields acroFields, List<User> userList) throws IOException, DocumentException {
        int i;
        for(i = 0; i < Math.min(userList.size(),4); i++) {
            acroFields.setField("Name" + (i+1), userList.get(i).realmGet$name());
        }
    }

    /**
     * Same limit as fillPlayerNames; each value is the text Handicap: followed by that user's
     * handicap.
     */
    private void fillPlayerHandicaps(AcroFields acroFields, List<User> userList) throws IOException, DocumentException {
        int i;
        for(i = 0; i < Math.min(userList.size(),4); i++) {
            acroFields.setField("Handi" + (i+1),"Handicap: " + userList.get(i).realmGet$handicap());
        }
    }

    /**
     * Course entry i describes hole i + 1; its male par and index go to value1, shown blue, and
     * the female ones to value2, shown red.
     */
    private void fillHoleParsAndIndex(AcroFields acroFields, List<Course> courseList) throws IOException, DocumentException {
        int i;
        for(i = 0; i < courseList.size(); i++) {
            fillDoubleValue(acroFields, "hole"+(i+1)+"_par", courseList.get(i).realmGet$par().realmGet$male(), courseList.get(i).realmGet$par().realmGet$female());
            fillDoubleValue(acroFields, "hole"+(i+1)+"_index", courseList.get(i).realmGet$strokeIndex().realmGet$male(), courseList.get(i).realmGet$strokeIndex().realmGet$female());
        }
        int outParMale = 0;
        int outParFeMale = 0;
        int inParMale = 0;
        int inParFeMale = 0;
        // The first nine entries sum into OUT and the rest into IN, for men and women separately:
        // eighteen par-4 holes give OUT 36, IN 36 and TOTAL 72, while nine or fewer entries leave
        // IN at 0.
        for(i = 0; i < courseList.size(); i++) {
            if(i < 9) {
                outParMale += courseList.get(i).realmGet$par().realmGet$male();
                outParFeMale += courseList.get(i).realmGet$par().realmGet$female();
            }
            else {
                inParMale += courseList.get(i).realmGet$par().realmGet$male();
                inParFeMale += courseList.get(i).realmGet$par().realmGet$female();
            }
        }
        fillDoubleValue(acroFields,"holeOUT_par",outParMale,outParFeMale);
        fillDoubleValue(acroFields,"holeIN_par",inParMale,inParFeMale);
        // OUT2 repeats the front-nine par on the back-nine half of the table.
        fillDoubleValue(acroFields,"holeOUT2_par",outParMale,outParFeMale);
        fillDoubleValue(acroFields,"holeTOTAL_par",outParMale+inParMale,outParFeMale+inParFeMale);
    }

    /**
     * Converts both numbers to decimal text and hands them to the String version.
     */
    private void fillDoubleValue(AcroFields acroFields, String baseName, int value1, int value2) throws IOException, DocumentException {
        fillDoubleValue(acroFields, baseName, String.valueOf(value1), String.valueOf(value2));
    }

    /**
     * Appends the _value1 and _value2 suffixes that DoubleValueCell gave the two halves of a
     * paired cell.
     */
    private void fillDoubleValue(AcroFields acroFields, String baseName, String value1, String value2) throws IOException, DocumentException {
        acroFields.setField(baseName+"_value1",value1);
        acroFields.setField(baseName+"_value2",value2);
    }
}
