/*
 * Fixed-capacity LIFO pool of reusable objects. release pushes onto an array stack, and acquire
 * pops the object released most recently, or returns null when the pool is empty. Capacity is 256
 * by default.
 */
package unnamed;

public class ObjectPool implements Pool {
    public final Object[] items;
    public int size;

    public ObjectPool() {
        this.items = new Object[256];
    }

    public ObjectPool(int maxSize) {
        // A capacity of zero or less is rejected before the array is made.
        if (maxSize <= 0) {
            Logger3.failArgument("The max pool size must be > 0");
            throw null;
        }
        this.items = new Object[maxSize];
    }

    @Override
    public boolean release(Object instance) {
        instance.getClass();
        
        // Check for duplicates
        int i = 0;
        // Identity scan over the stored items, so release costs O(size); a duplicate is reported
        // and refused.
        while (i < this.size) {
            if (this.items[i] == instance) {
                ErrorLogger.failState("Already in the pool!");
                return false;
            }
            i++;
        }
        
        if (this.size < this.items.length) {
            this.items[this.size] = instance;
            this.size++;
            return true;
        }
        // When the pool is full, the object is not kept and false is returned.
        return false;
    }

    @Override
    public Object acquire() {
        if (this.size > 0) {
            int last = this.size - 1;
            Object instance = this.items[last];
            instance.getClass();
            // Clearing the slot means the pool holds no reference to objects it has handed out.
            this.items[last] = null;
            this.size--;
            return instance;
        }
        return null;
    }

    /**
     * Skips the null and duplicate checks, and drops the object without notice when full.
     */
    public void releaseUnchecked(Object instance) {
        if (this.size < this.items.length) {
            this.items[this.size] = instance;
            this.size++;
        }
    }
}
