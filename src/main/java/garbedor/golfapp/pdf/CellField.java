/*
 * Empty table cell that, through a MyCellField cell event, draws a named fill-in text field over
 * its own area, in black unless a colour is given.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;

public class CellField extends PdfPCell {
    public CellField(String fieldName) {
        super(new Paragraph(""));
        setCellEvent(new MyCellField(fieldName, BaseColor.BLACK));
    }

    public CellField(String fieldName, BaseColor color) {
        super(new Paragraph(""));
        setCellEvent(new MyCellField(fieldName, color));
    }
}
