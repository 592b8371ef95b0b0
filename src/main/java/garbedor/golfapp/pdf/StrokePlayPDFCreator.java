/*
 * Builds a landscape A4 stroke-play scorecard for up to four players as a PDF form, then fills and
 * flattens a copy of it. createStrokePDF writes the blank form with named fields to Stroke.pdf in
 * the external cache. fillStrokePDF reopens that file and sets names, handicaps, male and female
 * pars, per-hole strokes and totals by field name. It then writes Stroke_filled.pdf, whose Uri
 * getFileUri returns. The field names built in the header and in addStrokeRow must match the names
 * the fill methods compute, or those values do not appear.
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

public class StrokePlayPDFCreator {
    /**
     * Background of each player's stroke cell, four per row, in every row that addStrokeRow
     * builds.
     */
    private final static BaseColor CUSTOM_CYAN = new BaseColor(86, 217, 213);

    /**
     * Points at the output of fillStrokePDF, so the file is there only after a fill has run.
     */
    public Uri getFileUri(Context ctx) {
        return Uri.fromFile(new File(ctx.getExternalCacheDir().getAbsolutePath() + "/Stroke_filled.pdf"));
    }

    /**
     * Writes the blank form to Stroke.pdf, which fillStrokePDF reads back by that same path.
     * Returns null if any step throws.
     */
    public Document createStrokePDF(Context ctx, String clubName) {
        Document doc = new Document(PageSize.A4.rotate());
        OutputStream output = null;
        try {
            output = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stroke.pdf");
            PdfWriter.getInstance(doc, output);
            doc.open();
            Font blueFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLUE);
            Font redFont = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.RED);

            Paragraph titleTab = new Paragraph();
            Chunk title = new Chunk(clubName, blueFont);
            titleTab.add(title);
            Phrase sexTab = new Phrase();
            sexTab.add(new Chunk("Male", blueFont));
            sexTab.add(new Chunk(" / "));
            sexTab.add(new Chunk("Female", redFont));

            // The VerticalPositionMark chunk pushes what follows to the right margin, so the club
            // name sits at the left and Male / Female at the right of the same line.
            Chunk glue = new Chunk(new VerticalPositionMark());
            Paragraph p = new Paragraph(new Chunk(clubName));
            p.setSpacingAfter(3f);
            p.add(new Chunk(glue));
            p.add(sexTab);
            doc.add(p);

            Paragraph paraType = new Paragraph("Stroke Play");
            paraType.setSpacingAfter(3);
            doc.add(paraType);

            // Six columns: the hole label, par, then one strokes column per player (j1 to j4).
            // Each header row below fills them with a label spanning two columns plus four fields.
            PdfPTable table = new PdfPTable(6);

            // Header
            PdfPCell cell = new CenteredCell("Name:");
            cell.setColspan(2);
            table.addCell(cell);
            table.addCell(new CellField("Name1"));
            table.addCell(new CellField("Name2"));
            table.addCell(new CellField("Name3"));
            table.addCell(new CellField("Name4"));
            cell = new CenteredCell("Handicap:");
            cell.setColspan(2);
            table.addCell(cell);
            table.addCell(new CellField("Handi1"));
            table.addCell(new CellField("Handi2"));
            table.addCell(new CellField("Handi3"));
            table.addCell(new CellField("Handi4"));

            // Columns
            table.addCell(new CenteredCell("Hole"));
            table.addCell(new CenteredCell("Par"));
            table.addCell(new CenteredCell("Strokes"));
            table.addCell(new CenteredCell("Strokes"));
            table.addCell(new CenteredCell("Strokes"));
            table.addCell(new CenteredCell("Strokes"));

            // Holes
            String[] holeIndexes = new String[] {
                    "1",
                    "2",
                    "3",
                    "4",
                    "5",
                    "6",
                    "7",
                    "8",
                    "9",
                    "OUT",
            };
            for (int i = 0; i < holeIndexes.length; ++i) {
                addStrokeRow(table, holeIndexes[i]);
            }

            // Divider between the front nine block, which ends in OUT, and the back nine block,
            // which ends in IN.
            PDFUtils.addGreyRow(table, 6);


            holeIndexes = new String[] {
                    "10",
                    "11",
                    "12",
                    "13",
                    "14",
                    "15",
                    "16",
                    "17",
                    "18",
                    "IN",
            };
            for (int i = 0; i < holeIndexes.length; ++i) {
                addStrokeRow(table, holeIndexes[i]);
            }

            // Repeats the front nine total after IN. The label stays OUT, but the fields are named
            // holeOUT2_* so they do not clash with the holeOUT_* fields; the fill methods write
            // the same OUT values to both.
            addStrokeRow(table, "OUT", "OUT2");

            // Footer
            String[] footerNames = new String[] {
                    "TOTAL",
                    "Handicap",
                    "NETT SCORE",
            };
            // The Handicap row's stroke cells receive each player's handicap and NETT SCORE's
            // receive score; neither row has a par field (see addStrokeRow).
            for (int i = 0; i < footerNames.length; ++i) {
                addStrokeRow(table, footerNames[i]);
            }
            doc.add(table);
            doc.close();
        } catch (Exception e) {
            // Only on failure is the stream closed here, and the caller then gets null.
            PDFUtils.closeQuietly(output);
            doc = null;
        }
        return doc;
    }

    /**
     * mDocument is not read. The blank form is reloaded from Stroke.pdf, so createStrokePDF must
     * have run first. I/O and document errors are printed, and false is returned.
     */
    public boolean fillStrokePDF(Context ctx, Document mDocument, List<Course> courseList, int[] score, int[][] detailedScore, List<User> playerList) {
        OutputStream fop = null;
        try {
            fop = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stroke_filled.pdf");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // Reads the blank form written by createStrokePDF; if that file is missing, the
            // IOException leads to false.
            PdfReader reader = new PdfReader(new FileInputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stroke.pdf"));
            PdfStamper stamper = new PdfStamper(reader, fop);

            AcroFields fields = stamper.getAcroFields();

            // The order of these fills does not matter, since each writes a separate set of field
            // names.
            fillPlayerNames(fields, playerList);
            fillPlayerHandicaps(fields, playerList);
            fillHolePars(fields, courseList);
            fillStrokes(fields, score, detailedScore);

            // Flattening turns the filled fields into fixed page content, so the saved copy is no
            // longer editable.
            stamper.setFormFlattening(true);
            stamper.close();
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (DocumentException e1) {
            e1.printStackTrace();
        }
        // Reached only after an exception in the second try, because the success path has already
        // returned.
        PDFUtils.closeQuietly(fop);
        return false;
    }

    private void addStrokeRow(PdfPTable table, String col1String) {
        addStrokeRow(table, col1String, col1String);
    }

    /**
     * colName builds the field names and col1String is the visible label; they differ only for the
     * second OUT row. Example: "7" gives label 7 and fields hole7_par and hole7_j1 to hole7_j4,
     * while the Handicap and NETT SCORE rows get an empty par cell and so no _par field.
     */
    private void addStrokeRow(PdfPTable table, String col1String, String colName) {
        table.addCell(new CenteredCell(col1String));
        if (!col1String.equals("Handicap") && !col1String.equals("NETT SCORE")) {
            table.addCell(new DoubleValueCell("hole" + colName + "_par"));
        } else {
            table.addCell(new CenteredCell(""));
        }
        table.addCell(new CellField("hole" + colName + "_j1", CUSTOM_CYAN));
        table.addCell(new CellField("hole" + colName + "_j2", CUSTOM_CYAN));
        table.addCell(new CellField("hole" + colName + "_j3", CUSTOM_CYAN));
        table.addCell(new CellField("hole" + colName + "_j4", CUSTOM_CYAN));
    }

    private void fillPlayerNames(AcroFields fields, List<User> userList) throws IOException, DocumentException {
        // At most four players, matching the four name fields. Extra users are ignored, and fewer
        // users leave fields blank.
        for (int i = 0; i < Math.min(userList.size(), 4); i++) {
            fields.setField("Name" + (i + 1), userList.get(i).realmGet$name());
        }
    }

    private void fillPlayerHandicaps(AcroFields fields, List<User> userList) throws IOException, DocumentException {
        for (int i = 0; i < Math.min(userList.size(), 4); i++) {
            fields.setField("Handi" + (i + 1), userList.get(i).realmGet$handicap());
            // Also copies the handicap into the Handicap row of the strokes grid, in that player's
            // column.
            fields.setField("holeHandicap_j" + (i + 1), userList.get(i).realmGet$handicap());
        }
    }

    /**
     * Entry i fills field hole(i+1)_par, so the list must be in hole order. The first nine entries
     * sum into OUT and the rest into IN, separately for male and female. For example, eighteen par
     * 4 holes give OUT 36, IN 36 and TOTAL 72 for each sex; the OUT sums go to both OUT rows.
     */
    private void fillHolePars(AcroFields fields, List<Course> courseList) throws IOException, DocumentException {
        int parOutMale, parOutFeMale, parInMale, parInFeMale;
        for (int i = 0; i < courseList.size(); i++) {
            fillDoubleValue(fields, "hole" + (i + 1) + "_par", courseList.get(i).realmGet$par().realmGet$male(), courseList.get(i).realmGet$par().realmGet$female());
        }
        parOutMale = parOutFeMale = parInMale = parInFeMale = 0;
        for (int i = 0; i < courseList.size(); i++) {
            if (i < 9) {
                parOutMale += courseList.get(i).realmGet$par().realmGet$male();
                parOutFeMale += courseList.get(i).realmGet$par().realmGet$female();
            } else {
                parInMale += courseList.get(i).realmGet$par().realmGet$male();
                parInFeMale += courseList.get(i).realmGet$par().realmGet$female();
            }
        }
        fillDoubleValue(fields, "holeOUT_par", parOutMale, parOutFeMale);
        fillDoubleValue(fields, "holeIN_par", parInMale, parInFeMale);
        fillDoubleValue(fields, "holeOUT2_par", parOutMale, parOutFeMale);
        fillDoubleValue(fields, "holeTOTAL_par", parOutMale + parInMale, parOutFeMale + parInFeMale);
    }

    /**
     * detailedScore is indexed [player][hole], and every row is read with the first row's length,
     * so all rows need that length; an empty array fills nothing. For front strokes summing to 40
     * and back to 38, out is 40, in is 38 and TOTAL is 78. score needs an entry for every player
     * row and is written unchanged as the nett score.
     */
    private void fillStrokes(AcroFields fields, int[] score, int[][] detailedScore) throws IOException, DocumentException {
        for (int player = 0; player < detailedScore.length; ++player) {
            int out = 0;
            int in = 0;

            for (int hole = 0; hole < detailedScore[0].length; ++hole) {
                fields.setField("hole" + (hole + 1) + "_j" + (player + 1), "" + detailedScore[player][hole]);
                if (hole < 9) {
                    out += detailedScore[player][hole];
                } else {
                    in += detailedScore[player][hole];
                }
            }

            int total = out + in;
            int nettTotal = score[player];

            fields.setField("holeOUT_j" + (player + 1), "" + out);
            fields.setField("holeOUT2_j" + (player + 1), "" + out);
            fields.setField("holeIN_j" + (player + 1), "" + in);
            fields.setField("holeTOTAL_j" + (player + 1), "" + total);
            fields.setField("holeNETT SCORE_j" + (player + 1), "" + nettTotal);
        }
    }

    /**
     * value1 goes to field baseName_value1 and value2 to baseName_value2; fillHolePars passes the
     * male par first and the female par second.
     */
    private void fillDoubleValue(AcroFields fields, String baseName, int value1, int value2) throws IOException, DocumentException {
        fillDoubleValue(fields, baseName, String.valueOf(value1), String.valueOf(value2));
    }

    private void fillDoubleValue(AcroFields fields, String baseName, String value1, String value2) throws IOException, DocumentException {
        fields.setField(baseName + "_value1", value1);
        fields.setField(baseName + "_value2", value2);
    }

}
