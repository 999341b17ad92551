/*
 * Base for script objects that keep named ScriptValue properties in a HashMap and identify
 * themselves by a class name. Property reads, writes and key iteration all go through that one
 * map, while equality and hashing use only the class name, so two objects with different
 * properties but the same class name are equal. Subclasses supply callFunction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ScriptObject implements PropertyHolder, ScriptValue {
    public final String className;
    public final HashMap properties = new HashMap();

    @Override
    public ScriptValue resolve() {
        return this;
    }

   @Override
   public final ScriptValue getProperty(String property) {
        // Missing names return ScriptValue.UNDEFINED instead of null.
        return this.properties.containsKey(property) ? (ScriptValue) this.properties.get(property) : ScriptValue.UNDEFINED;
   }

   @Override
   public final boolean hasProperty(String property) {
        return this.properties.containsKey(property);
   }

   @Override
   public final void setProperty(String property, ScriptValue propertyValue) {
        // Passing null deletes the property, so hasProperty then reports false.
        if(propertyValue == null){
            this.properties.remove(property);
        } else {
            this.properties.put(property, propertyValue);
        }
   }

   @Override
   public final boolean equals(Object object) {
        if(this == object){
            return true;
        } else if(!(object instanceof ScriptObject)){
            return false;
        } else {
            ScriptObject other = (ScriptObject) object;
            // An object whose className is null equals only itself, since the identity check above
            // is then the sole path to true.
            if (this.className != null) {
                return this.className.equals(other.getClassName());
            }
            return false;
        }
   }

   @Override
   public final int hashCode() {
        // Matches equals: equal objects share a class name and thus a hash; a null name hashes to
        // 0.
        return this.className != null ? this.className.hashCode() : 0;
   }

   @Override
   public final String getClassName() {
        return this.className;
   }

   /**
    * Every object converts to NaN as a number and to true as a boolean, whatever its properties.
    */
   @Override
   public final Double toNumber() {
        return Double.NaN;
   }

   @Override
   public final Iterator keyIterator() {
       return new KeyIterator(this.properties.keySet().iterator());
   }

   @Override
   public final Boolean toBoolean() {
        return Boolean.TRUE;
   }

   @Override
   public final ScriptValue invokeMethod(String methodName, ScriptContext context, ArrayList args) {
        // Only "toString" is answered here, with the class name; every other name is passed to
        // ScriptMethods.invoke together with this object.
        return ("toString".equals(methodName) ? new ScriptString(this.className) : ScriptMethods.invoke(this, new ScriptString(methodName), context, args));
   }

   public ScriptObject(String className) {
        this.className = className;
   }

    public abstract ScriptValue callFunction(ScriptContext context, List args);
   }
