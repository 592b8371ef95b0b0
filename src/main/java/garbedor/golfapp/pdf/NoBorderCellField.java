/*
 * Borderless, unpadded CellField for nested tables; the one-argument form spans one column and the
 * coloured form two, which DoubleValueCell's 2 + 1 + 2 layout needs.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Rectangle;

public class NoBorderCellField extends CellField{

    public NoBorderCellField(String fieldName) {
        super(fieldName);
        setBorder(Rectangle.NO_BORDER);
        setPadding(0);
        setColspan(1);
    }

    public NoBorderCellField(String fieldName, BaseColor color) {
        super(fieldName, color);
        setBorder(Rectangle.NO_BORDER);
        setPadding(0);
        setColspan(2);
    }
}
