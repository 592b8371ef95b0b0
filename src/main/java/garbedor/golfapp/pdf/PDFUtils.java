/*
 * Static helpers for table layout and stream cleanup. addGreyRow appends columnCount light grey
 * cells each holding a space, filling exactly one row when columnCount equals the table's column
 * count, as with the nine-column match table; closeQuietly serves the error paths.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.Closeable;
import java.io.IOException;

public class PDFUtils {
    public static void addGreyRow(PdfPTable table, int columnCount){
        for(int i=0; i<columnCount; i++) {
            PdfPCell cell = new PdfPCell(new Paragraph(" "));
            cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
            table.addCell(cell);
        }
    }

    /**
     * Closes a stream that a failed step left open; a null stream is skipped.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
