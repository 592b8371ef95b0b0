/*
 * Nested five-column table holding one row: a blue field named fieldName plus _value1, a slash,
 * and a red field ending _value2; each field spans two columns and the slash one, so 2 + 1 + 2
 * fills all five.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Element;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPTable;

public class DoubleValueCell extends PdfPTable {
    public DoubleValueCell(String fieldName) {
        super(5);

        setHorizontalAlignment(Element.ALIGN_CENTER);
        setSpacingAfter(0);
        setSpacingBefore(0);
        setWidthPercentage(100);

        addCell(new NoBorderCellField(fieldName + "_value1", BaseColor.BLUE));
        CenteredCell centeredCell = new CenteredCell("/");
        centeredCell.setBorder(Rectangle.NO_BORDER);
        centeredCell.setPadding(0);
        centeredCell.setColspan(1);
        addCell(centeredCell);
        addCell(new NoBorderCellField(fieldName + "_value2", BaseColor.RED));
    }
}
