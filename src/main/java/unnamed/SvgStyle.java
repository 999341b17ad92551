/*
 * Mutable bag of SVG styling properties with a factory for initial values and a clone that copies
 * the dash array. Fields are public and may be null; a null generally means the property has no
 * value. createDefault is the only place values are seeded here. clone copies the dash array
 * itself but shares every other reference.
 */
package unnamed;

import java.util.ArrayList;

public final class SvgStyle implements Cloneable {
   /**
    * createDefault sets this to -1L, which has all 64 bits on; a plain new instance starts at 0.
    */
   public long flags = 0L;
   public uk8 fill;
   public ck8 fillRule;
   public Float fillOpacity;
   public uk8 stroke;
   public Float strokeOpacity;
   public oj8 strokeWidth;
   public ek8 strokeLineCap;
   public fk8 strokeLineJoin;
   public Float strokeMiterLimit;
   public oj8[] strokeDashArray;
   public oj8 strokeDashOffset;
   public Float opacity;
   public ej8 color;
   public ArrayList fontFamily;
   public oj8 fontSize;
   public Integer fontWeight;
   public dk8 fontStyle;
   public ik8 textDecoration;
   public jk8 direction;
   public hk8 textAnchor;
   public Boolean overflow;
   public baa clip;
   public String markerStart;
   public String markerMid;
   public String markerEnd;
   public Boolean display;
   public Boolean visibility;
   public uk8 stopColor;
   public Float stopOpacity;
   public String clipPath;
   public ck8 clipRule;
   public String mask;
   public uk8 solidColor;
   public Float solidOpacity;
   public uk8 viewportFill;
   public Float viewportFillOpacity;
   public kk8 vectorEffect;
   public gk8 imageRendering;

   public static SvgStyle createDefault() {
      SvgStyle style = new SvgStyle();
      style.flags = -1L;
      // One ej8.c instance is shared by fill, color and stopColor.
      ej8 defaultColor = ej8.c;
      style.fill = defaultColor;
      ck8 nonZero = style.fillRule = ck8.NonZero;
      // The boxed 1.0F is reused for every opacity field, which is harmless because Float is
      // immutable.
      Float one = 1.0F;
      style.fillOpacity = one;
      style.stroke = null;
      style.strokeOpacity = one;
      style.strokeWidth = new oj8(1.0F);
      style.strokeLineCap = ek8.Butt;
      style.strokeLineJoin = fk8.Miter;
      style.strokeMiterLimit = 4.0F;
      style.strokeDashArray = null;
      style.strokeDashOffset = new oj8(0.0F);
      style.opacity = one;
      style.color = defaultColor;
      style.fontFamily = null;
      // Font size starts at 12 pt with weight 400, and stroke width starts at 1 with a miter limit
      // of 4.
      style.fontSize = new oj8(12.0F, il8.pt);
      style.fontWeight = 400;
      style.fontStyle = dk8.Normal;
      style.textDecoration = ik8.None;
      style.direction = jk8.LTR;
      style.textAnchor = hk8.Start;
      Boolean yes = Boolean.TRUE;
      style.overflow = yes;
      style.clip = null;
      style.markerStart = null;
      style.markerMid = null;
      style.markerEnd = null;
      style.display = yes;
      style.visibility = yes;
      style.stopColor = defaultColor;
      style.stopOpacity = one;
      style.clipPath = null;
      style.clipRule = nonZero;
      style.mask = null;
      style.solidColor = null;
      style.solidOpacity = one;
      style.viewportFill = null;
      style.viewportFillOpacity = one;
      style.vectorEffect = kk8.None;
      style.imageRendering = gk8.auto;
      return style;
   }

   /**
    * Field-by-field shallow copy from Object.clone, except strokeDashArray.
    */
   @Override
   public final Object clone() throws CloneNotSupportedException {
      SvgStyle copy = (SvgStyle)super.clone();
      oj8[] dashArray = this.strokeDashArray;
      if (dashArray != null) {
         // Only the array is new; its oj8 elements, the fontFamily list and every other reference
         // are still shared with the original. Mutating fontFamily therefore affects both copies.
         copy.strokeDashArray = (oj8[]) dashArray.clone();
      }
      return copy;
   }
}
