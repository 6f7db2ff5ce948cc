package ar.edu.jalvetra.cs.vyglab.prefuse.prefusex.edu.berkeley.guir.prefuse.render;

import edu.berkeley.guir.prefuse.render.MultiLineTextItemRenderer;

import java.awt.Font;

public class MultiLineTextItemRendererFixed extends MultiLineTextItemRenderer
 {

    public class TextEntry
    {

        public String name;
        public int maxlines;
        public Font font;

        public TextEntry(String n, int m, Font f)
        {
            name = n;
            maxlines = m;
            font = f;
        }
    }

	
}
