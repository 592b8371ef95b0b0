/*
 * Table cell showing fixed text centred both across and up and down, used for labels and blank
 * spacer cells in the score table.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;

public class CenteredCell extends PdfPCell {
    public CenteredCell(String displayText){
        super(new Paragraph(displayText));
        setVerticalAlignment(Element.ALIGN_MIDDLE);
        setHorizontalAlignment(Element.ALIGN_CENTER);
    }
}
