/*
 * Returns a fixed entity descriptor on top of the base adapter.
 */
package unnamed;

public final class EntityAdapter extends EntityAdapterBase {
	public final EntityDescriptor entity;

	public EntityAdapter(EntityDescriptor descriptor, EntityOwner owner, EntityReader reader, EntitySerializer serializer) {
		super(owner, reader, serializer);
		// A null descriptor or owner throws NullPointerException here, after the superclass has
		// been built.
		descriptor.getClass();
		owner.getClass();
		this.entity = descriptor;
	}

	@Override
	public final EntityDescriptor getEntity() {
		return this.entity;
	}
}
