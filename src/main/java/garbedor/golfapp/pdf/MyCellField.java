/*
 * Cell event that, each time iText lays out the cell it is attached to, adds a form text field
 * with a fixed name and colour covering that cell's rectangle. These names are the ones
 * MatchPDFCreator later sets through AcroFields to fill the form.
 */
package garbedor.golfapp.pdf;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfFormField;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;

import java.io.IOException;

public class MyCellField implements PdfPCellEvent {

    /**
     * The name the fill step passes to AcroFields.setField to reach this field.
     */
    protected String fieldname;
    /**
     * Colour of the text entered into the field.
     */
    protected BaseColor color;
    /**
     * Constructs a cell event for a black text field with the given name.
     */
    public MyCellField(String fieldname) {
        this.fieldname = fieldname;
        color = BaseColor.BLACK;
    }

    public MyCellField(String fieldname, BaseColor color) {
        this.fieldname = fieldname;
        this.color = color;
    }

    /**
     * Creates a TextField that will be added as an Annotation
     * to the page on which the Cell containing this CellEvent
     * is drawn.
     */
    @Override
    public void cellLayout(
            PdfPCell cell, Rectangle rect,
            PdfContentByte[] canvas) {
        // The writer is taken from the canvas because the event only receives the cell, its
        // rectangle and the canvases.
        PdfWriter writer = canvas[0].getPdfWriter();

        TextField textField= new TextField(writer, rect, fieldname);
        textField.setAlignment(Element.ALIGN_CENTER);
        textField.setTextColor(color);
        textField.setFontSize(10);

        // Must match the page size of the document being written, the rotated A4 from
        // createMatchPlayPDF, so the field's rotation agrees with its page.
        Rectangle pagesize = PageSize.A4.rotate();

        textField.setRotationFromPage(pagesize);

        // cellLayout cannot throw checked exceptions, so both kinds are wrapped in the unchecked
        // ExceptionConverter.
        try {
            PdfFormField field = textField.getTextField();

            writer.addAnnotation(field);
        }
        catch (IOException ioe) {
            throw new ExceptionConverter(ioe);
        }
        catch (DocumentException de) {
            throw new ExceptionConverter(de);
        }

    }

}
