/*
 * Builds a landscape A4 Stableford scorecard as a PDF form, then stamps a filled, flattened copy
 * of it from game data. createStableFordPDF writes the blank form to Stableford.pdf in the
 * external cache directory. fillStablefordPDF must run after it, because it reads that file and
 * writes Stableford_filled.pdf, the file getFileUri points to. The two halves share one naming
 * scheme: addStablefordRow names cells such as "hole" + row + "_stroke_j" + player number, and the
 * fill methods set values under those same names. The table has 15 columns: hole label, par and
 * index, then adjusted par, stroke and score for each of four players.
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

public class StablefordPDFCreator {

	/**
	 * Passed to CellField to mark every stroke cell, and the score cells of the rows labelled OUT,
	 * IN and TOTAL.
	 */
	private static final BaseColor CUSTOM_CYAN = new BaseColor(86, 217, 213);

	/**
	 * Returns the filled copy rather than the blank form, using the same path that
	 * fillStablefordPDF writes to.
	 */
	public Uri getFileUri(Context ctx)
	{
		return Uri.fromFile(new File(ctx.getExternalCacheDir().getAbsolutePath() + "/Stableford_filled.pdf"));
	}

	/**
	 * Writes the blank form and returns the closed Document, or null if any step throws, so
	 * callers must check for null before calling fillStablefordPDF.
	 */
	public Document createStableFordPDF(Context ctx, String clubName)
	{
        //1. Create document object
        Document document = new Document(PageSize.A4.rotate());
        // Declared outside the try so that the catch block can still close the stream.
        OutputStream output = null;
		try {
            //2. Get writer
            output = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stableford.pdf");
            // The writer has to be attached before document.open(), or nothing added to the
            // document reaches the output stream.
            PdfWriter.getInstance(document, output);

			document.open();

			Font boldFont = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD, BaseColor.BLUE);
			Font redFont = new Font(Font.FontFamily.HELVETICA, 12, Font.NORMAL, BaseColor.RED);

			Paragraph titleTab = new Paragraph();
			Chunk title = new Chunk(clubName, boldFont);
			titleTab.add(title);

			Phrase sexTab = new Phrase();
			Chunk male = new Chunk("Male", boldFont);
			Chunk slash = new Chunk(" / ");
			Chunk female = new Chunk("Female", redFont);
			sexTab.add(male);
			sexTab.add(slash);
			sexTab.add(female);

			// The VerticalPositionMark glue pushes whatever follows it to the right margin, so the
			// club name sits on the left and "Male / Female" on the right.
			Chunk glue = new Chunk(new VerticalPositionMark());

			Paragraph p = new Paragraph(new Chunk(clubName));
			p.setSpacingAfter(10);
			p.add(new Chunk(glue));
			p.add(sexTab);

			document.add(p);

            // Holds 3 leading columns plus 3 per player for 4 players (3 + 4 × 3 = 15); every row
            // added below must fill exactly 15 cells.
            PdfPTable table = new PdfPTable(15);

            table.setWidthPercentage(100);

			// HEADER - Name
			PdfPCell cell = new CenteredCell("Stableford Scoring");
			cell.setColspan(3);
			table.addCell(cell);

			cell = new CellField("Name1");
			cell.setColspan(3);
			table.addCell(cell);

			cell = new CellField("Name2");
			cell.setColspan(3);
			table.addCell(cell);

			cell = new CellField("Name3");
			cell.setColspan(3);
			table.addCell(cell);
			cell = new CellField("Name4");
			cell.setColspan(3);
			table.addCell(cell);

			// The name row is already full at 3 + 4 × 3 = 15 cells, so this blank cell starts the
			// handicap row. It makes up that row's three leading columns together with the next
			// two cells.
			table.addCell(new CenteredCell(" "));

			// HEADER - Handicap
			table.addCell(new CenteredCell(" "));
			table.addCell(new CenteredCell("Stroke"));

			cell = new CellField("Handi1");
			cell.setColspan(3);
            table.addCell(cell);

			cell = new CellField("Handi2");
			cell.setColspan(3);
            table.addCell(cell);
			cell = new CellField("Handi3");
			cell.setColspan(3);
            table.addCell(cell);
			cell = new CellField("Handi4");
			cell.setColspan(3);
            table.addCell(cell);

			// HEADER - Holes
			table.addCell(new CenteredCell("Hole"));

			table.addCell(new CenteredCell("Par"));
			table.addCell(new CenteredCell("Index"));
			table.addCell(new CenteredCell("Adj Par"));
			table.addCell(new CenteredCell("Stroke"));
			table.addCell(new CenteredCell("Score"));

			table.addCell(new CenteredCell("Adj Par"));
			table.addCell(new CenteredCell("Stroke"));
			table.addCell(new CenteredCell("Score"));

			table.addCell(new CenteredCell("Adj Par"));
			table.addCell(new CenteredCell("Stroke"));
			table.addCell(new CenteredCell("Score"));

			table.addCell(new CenteredCell("Adj Par"));
			table.addCell(new CenteredCell("Stroke"));
			table.addCell(new CenteredCell("Score"));

			String[] nums = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "OUT" };

			// Each addStablefordRow call adds exactly 15 cells, one full row; the "OUT" label here
			// produces fields named holeOUT_*.
			for (int i=0; i<nums.length; i++) {
				addStablefordRow(table, nums[i]);
			}

			PDFUtils.addGreyRow(table, 15);

			nums = new String[] { "10", "11", "12", "13", "14", "15", "16", "17", "18", "IN" };
			for (int i=0; i<nums.length; i++) {
				addStablefordRow(table, nums[i]);
			}

			// Shows the OUT label again but builds its field names from OUT2, so they stay
			// distinct from the first OUT row; the fill methods write the same front-nine totals
			// into both.
			addStablefordRow(table, "OUT", "OUT2");

			// For these labels addStablefordRow leaves the index cell empty, and only TOTAL gets
			// cyan score cells.
			nums = new String[] { "TOTAL", "Handicap", "NETT"};
			for (int i=0; i<nums.length; i++) {
				addStablefordRow(table, nums[i]);
			}

			document.add(table);

            //7. close document
            document.close();
        } catch(Exception e) {
			// Reached if any step fails; document.close() may not have run, so the stream is
			// closed here and null is returned instead.
			PDFUtils.closeQuietly(output);
			document = null;
        }
		return document;
	}

	/**
	 * Reads the blank form from Stableford.pdf and writes the filled copy to the path getFileUri
	 * returns. The document argument is not read. Returns false if any step fails.
	 */
	public boolean fillStablefordPDF(Context ctx, Document document, List<Course> course_list, int[][] adjustedPar, int[][] playerPoints, int[] nett, int[][] detailedStroke, List<User> playerList)
	{
        // Opened before reading the blank form, so an unwritable cache path returns false early.
        OutputStream output_filled = null;
		try {
			output_filled = new FileOutputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stableford_filled.pdf");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		try {
			// Needs the Stableford.pdf written by createStableFordPDF; if it is missing, the
			// IOException path returns false.
			PdfReader reader = new PdfReader(new FileInputStream(ctx.getExternalCacheDir().getAbsolutePath() + "/Stableford.pdf"));
			PdfStamper stamper = new PdfStamper(reader, output_filled);
			AcroFields form = stamper.getAcroFields();

			fillDoubleValue(form, "AA", "Male", "Female");

			fillPlayerNames(form, playerList);
			fillPlayerHandicaps(form, playerList);

			fillHoleParsAndIndex(form, course_list);
			fillAdjustedPar(form, adjustedPar);
			fillStroke(form, detailedStroke);
			fillScore(form, playerPoints);
			fillNett(form, nett);

			// Flattening turns the form fields into fixed page content, so the filled copy can no
			// longer be edited as a form.
			stamper.setFormFlattening(true);
			stamper.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		PDFUtils.closeQuietly(output_filled);
		return false;

	}

	/**
	 * Fills at most four players: extra users are ignored, and with fewer users the remaining name
	 * fields stay blank.
	 */
	private void fillPlayerNames(AcroFields form, List<User> playerList) throws IOException, DocumentException {
		for (int i=0; i<Math.min(playerList.size(), 4); i++) {
			form.setField("Name" + (i + 1), playerList.get(i).name);
		}
	}
	private void fillPlayerHandicaps(AcroFields form, List<User> playerList) throws IOException, DocumentException {
		for (int i=0; i<Math.min(playerList.size(), 4); i++) {
			form.setField("Handi" + (i + 1), "Handicap: "+ playerList.get(i).handicap);
			// Writes into the stroke cells of the row labelled "Handicap", whose fields
			// addStablefordRow names holeHandicap_stroke_j1 to j4.
			form.setField("holeHandicap_stroke_j" + (i + 1), playerList.get(i).handicap);
		}
	}

	/**
	 * Course index i maps to hole i + 1. The first nine entries are summed into OUT and the rest
	 * into IN, separately for male and female par. For example, nine par-4 front holes give
	 * holeOUT_par values of 36.
	 */
	private void fillHoleParsAndIndex(AcroFields form, List<Course> course_list) throws IOException, DocumentException {
		for (int i=0; i<course_list.size(); i++) {
			fillDoubleValue(form, "hole" + (i+1) + "_par", course_list.get(i).par.male, course_list.get(i).par.female);
			fillDoubleValue(form, "hole" + (i+1) + "_index", course_list.get(i).strokeIndex.male, course_list.get(i).strokeIndex.female);
		}

		int outParMale = 0;
		int outParFeMale = 0;
		int inParMale = 0;
		int inParFeMale = 0;

		for (int i=0; i<course_list.size(); i++) {
            if (i < 9) {
                outParMale += course_list.get(i).par.male;
                outParFeMale += course_list.get(i).par.female;
            } else {
                inParMale += course_list.get(i).par.male;
                inParFeMale += course_list.get(i).par.female;
            }
		}
		fillDoubleValue(form, "holeOUT_par", outParMale, outParFeMale);
		fillDoubleValue(form, "holeIN_par", inParMale, inParFeMale);
        // The OUT2 row repeats the front-nine par, so it gets the same male and female sums as
        // OUT.
        fillDoubleValue(form, "holeOUT2_par", outParMale, outParFeMale);

		fillDoubleValue(form, "holeTOTAL_par", outParMale + inParMale, outParFeMale + inParFeMale);
	}

	/**
	 * Row j is a player and column i a hole. The column count is taken from row 0, so every row
	 * must be at least that long; an empty outer array writes nothing.
	 */
	private void fillAdjustedPar(AcroFields form, int[][] adjustedPar) throws IOException, DocumentException {
		for (int j=0; j<adjustedPar.length; j++) {
			for (int i=0; i<adjustedPar[0].length; i++) {
				form.setField("hole"+(i+1)+"_adjpar_j"+(j+1), ""+ adjustedPar[j][i]);
			}
		}
	}


	/**
	 * Row j is a player and column i a hole. The first nine holes add to OUT and later ones to IN.
	 * For example, 1 on each of holes 1 to 9 and 0 on holes 10 to 18 gives OUT 9, IN 0 and TOTAL
	 * 9.
	 */
	private void fillStroke(AcroFields form, int[][] detailedStroke) throws IOException, DocumentException {
		for (int j=0; j<detailedStroke.length; j++) {
			int outTotal = 0;
			int inTotal = 0;
			for (int i=0; i<detailedStroke[0].length; i++) {
				form.setField("hole"+(i+1)+"_stroke_j"+(j+1), ""+detailedStroke[j][i]);
				if (i < 9) {
					outTotal += detailedStroke[j][i];
				} else {
					inTotal += detailedStroke[j][i];
				}
				// These totals are rewritten after every hole, so the last write carries the final
				// sums; a player with no holes gets no totals at all.
				form.setField("holeOUT_stroke_j"+(j+1), ""+outTotal);
				form.setField("holeIN_stroke_j"+(j+1), ""+inTotal);
                form.setField("holeOUT2_stroke_j"+(j+1), ""+outTotal);
                form.setField("holeTOTAL_stroke_j"+(j+1), ""+(inTotal+outTotal));
			}
		}
	}


	/**
	 * Sums the per-hole points the same way fillStroke sums strokes, writing into the score fields
	 * and their OUT, IN, OUT2 and TOTAL cells.
	 */
	private void fillScore(AcroFields form, int[][] detailedScore) throws IOException, DocumentException {
		for (int j=0; j<detailedScore.length; j++) {
			int outTotal = 0;
			int inTotal = 0;
			for (int i=0; i<detailedScore[0].length; i++) {
				form.setField("hole"+(i+1)+"_score_j"+(j+1), ""+detailedScore[j][i]);
				if (i < 9) {
					outTotal += detailedScore[j][i];
				} else {
					inTotal += detailedScore[j][i];
				}
				form.setField("holeOUT_score_j"+(j+1), ""+outTotal);
				form.setField("holeIN_score_j"+(j+1), ""+inTotal);
                form.setField("holeOUT2_score_j"+(j+1), ""+outTotal);
                form.setField("holeTOTAL_score_j"+(j+1), ""+(inTotal+outTotal));
			}
		}
	}

	/**
	 * Puts each player's nett value into the stroke column of the row labelled NETT.
	 */
	private void fillNett(AcroFields form, int[] nett) throws IOException, DocumentException {
		for (int j=0; j<nett.length; j++) {
			form.setField("holeNETT_stroke_j"+(j+1), ""+nett[j]);
		}
	}

	/**
	 * Converts both integers with String.valueOf, since AcroFields.setField takes text.
	 */
	private void fillDoubleValue(AcroFields form, String baseName, int value1, int value2) throws IOException, DocumentException {
		fillDoubleValue(form, baseName, String.valueOf(value1), String.valueOf(value2));
	}

	/**
	 * Callers pass the male value first and the female value second, matching the "Male / Female"
	 * order in the header; the two values go to baseName + "_value1" and baseName + "_value2".
	 */
	private void fillDoubleValue(AcroFields form, String baseName, String value1, String value2)throws IOException, DocumentException {
		form.setField(baseName+"_value1", value1);
		form.setField(baseName+"_value2", value2);
	}

	/**
	 * Adds one full 15-cell row. col1String is the visible label and colName the part used in
	 * field names; for example, "7" gives hole7_par, hole7_index, hole7_adjpar_j1 and so on. The
	 * index cell is left empty for the summary labels.
	 */
	private void addStablefordRow(PdfPTable table, String col1String, String colName)
	{
		table.addCell(new CenteredCell(col1String));

		table.addCell(new DoubleValueCell("hole" + colName + "_par"));
		if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL") || col1String.equals("Handicap")|| col1String.equals("NETT")) {
			table.addCell(new CenteredCell(""));
		} else {
			table.addCell(new DoubleValueCell("hole" + colName + "_index"));
		}

		table.addCell(new CellField("hole" + colName + "_adjpar_j1"));
		table.addCell(new CellField("hole" + colName + "_stroke_j1", CUSTOM_CYAN));
		// Score cells are cyan only for OUT, IN and TOTAL labels; the OUT2 row is labelled "OUT",
		// so it is cyan as well.
		if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL")) {
			table.addCell(new CellField("hole" + colName + "_score_j1", CUSTOM_CYAN));
        } else {
			table.addCell(new CellField("hole" + colName + "_score_j1"));
        }

		table.addCell(new CellField("hole" + colName + "_adjpar_j2"));
		table.addCell(new CellField("hole" + colName + "_stroke_j2", CUSTOM_CYAN));
		if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL")) {
			table.addCell(new CellField("hole" + colName + "_score_j2", CUSTOM_CYAN));
        } else {
			table.addCell(new CellField("hole" + colName + "_score_j2"));
        }

		table.addCell(new CellField("hole" + colName + "_adjpar_j3"));
		table.addCell(new CellField("hole" + colName + "_stroke_j3", CUSTOM_CYAN));
		if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL")) {
			table.addCell(new CellField("hole" + colName + "_score_j3", CUSTOM_CYAN));
        } else {
			table.addCell(new CellField("hole" + colName + "_score_j3"));
        }

		table.addCell(new CellField("hole" + colName + "_adjpar_j4"));
		table.addCell(new CellField("hole" + colName + "_stroke_j4", CUSTOM_CYAN));
		if (col1String.equals("OUT") || col1String.equals("IN") || col1String.equals("TOTAL")) {
			table.addCell(new CellField("hole" + colName + "_score_j4", CUSTOM_CYAN));
        } else {
			table.addCell(new CellField("hole" + colName + "_score_j4"));
        }
	}

	/**
	 * Uses the label itself as the field-name part, which holds for every row except the repeated
	 * OUT row.
	 */
	private void addStablefordRow(PdfPTable table, String col1String)
	{
		addStablefordRow(table, col1String, col1String);
	}

}
