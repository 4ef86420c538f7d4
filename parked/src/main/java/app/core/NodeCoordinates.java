/*
 * Wraps a LayoutNodeWrapper and maps positions between coordinate spaces for it, correcting for
 * the offset between its lookahead placement and its regular coordinator. Point conversions such
 * as localToRoot, windowToLocal, localToWindow and screenToLocal delegate to node.coordinator and
 * add getLookaheadOffset before or after the call. positionFromSource handles three cases: a
 * source of the same type that shares a lookahead ancestor, one without a shared ancestor that is
 * routed through both lookahead roots, and any other PrefetchState, which is routed through this
 * node's root. Matrix and bounding-box methods delegate without the offset.
 */
package app.core;

public final class NodeCoordinates implements PrefetchState
{
	public final LayoutNodeWrapper node;

	public NodeCoordinates(final LayoutNodeWrapper node)
	{
		super();
		this.node = node;
	}

	@Override
	public final long getSize()
	{
		// Width and height are packed into a single long through SizeUtil.packSize.
		return SizeUtil.packSize(node.width, node.height);
	}

	@Override
	public final long localToRoot(final long position)
	{
		return node.coordinator.localToRoot(TimestampRequest.add(position, getLookaheadOffset()));
	}

	@Override
	public final void transformFrom(final PrefetchState sourceCoordinates, float[] matrix)
	{
		node.coordinator.transformFrom(sourceCoordinates, matrix);
	}

	public final long getLookaheadOffset()
	{
		// The offset is this node's position from its root's coordinates minus its position from
		// the root's coordinator, both taken at origin 0.
		final LayoutNodeWrapper root = Checks.getRootDelegate(node);
		return TimestampRequest.subtract(positionFromSource(root.coordinates, 0L), node.coordinator.positionFrom(root.coordinator,
		0L));
	}

	public final long positionFromSource(final PrefetchState sourceCoordinates, final long sourcePosition)
	{
		if(sourceCoordinates instanceof NodeCoordinates)
		{
			long p;

			final LayoutNodeWrapper source = ((NodeCoordinates) sourceCoordinates).node;
			// The source coordinator is told it is in use before any offsets are read from it.
			source.coordinator.onCoordinatesUsed();
			final LayoutNodeWrapper commonAncestor = node.coordinator.findCommonAncestor(source.coordinator).getLookaheadDelegate();

			if(commonAncestor != null)
			{
				// Source offset in the common ancestor plus the rounded source position, then
				// minus this node's offset in the same ancestor, gives the point relative to this
				// node.
				p = BatchResult.plusOffset(source.offsetIn(commonAncestor, false), DbUtil.round(sourcePosition));

				long p1 = node.offsetIn(commonAncestor, false);

				p = BatchResult.minusOffset(p, p1);
				// Splits the packed result into its high 32 bits as i and its low 32 bits as j,
				// then repacks them through ComparisonUtil.toOffset.
				final int i = (int) (p >> 32);
				final int j = (int) (p & 0xffffffffL);
				p = ComparisonUtil.toOffset(i, j);
				return p;
			}

			// No shared lookahead ancestor: go through both lookahead roots
			final LayoutNodeWrapper sourceRoot = Checks.getRootDelegate(source);
			// Source point in its root's parent space: the offset within its lookahead root, plus
			// that root's position, plus the rounded source position.
			p = BatchResult.plusOffset(source.offsetIn(sourceRoot, false), sourceRoot.position);
			p = BatchResult.plusOffset(p, DbUtil.round(sourcePosition));

			final LayoutNodeWrapper destRoot = Checks.getRootDelegate(node);
			long p1 = BatchResult.plusOffset(node.offsetIn(destRoot, false), destRoot.position);

			p = BatchResult.minusOffset(p, p1);
			final int i = (int) (p >> 32);
			final int j = (int) (p & 0xffffffffL);
			p1 = ComparisonUtil.toOffset(i, j);

			// Both roots need a wrapping coordinator; checkNotNull guards each one before the
			// final conversion between the two parents.
			final NodeCoordinator destRootParent = destRoot.coordinator.wrappedBy;
			Checks.checkNotNull(destRootParent);
			final NodeCoordinator sourceRootParent = sourceRoot.coordinator.wrappedBy;
			Checks.checkNotNull(sourceRootParent);

			return destRootParent.positionFrom(sourceRootParent, p1);
		}

		// For any other coordinate type, the source is first mapped into the root's coordinator,
		// and that result is added to the root's own mapping onto this node.
		final LayoutNodeWrapper root = Checks.getRootDelegate(node);
		return TimestampRequest.add(positionFromSource(root.coordinates, sourcePosition), root.coordinator
		.positionFrom(sourceCoordinates, 0L));
	}

	@Override
	public final long localPositionOf(final PrefetchState sourceCoordinates, final long sourcePosition)
	{
		return positionFromSource(sourceCoordinates, sourcePosition);
	}

	@Override
	public final long windowToLocal(final long position)
	{
		return TimestampRequest.add(node.coordinator.windowToLocal(position), getLookaheadOffset());
	}

	@Override
	public final BoundingBox localBoundingBoxOf(final PrefetchState sourceCoordinates, final boolean clipBounds)
	{
		return node.coordinator.localBoundingBoxOf(sourceCoordinates, clipBounds);
	}

	@Override
	public final long localToWindow(final long relativeToWindow)
	{
		return node.coordinator.localToWindow(TimestampRequest.add(relativeToWindow, getLookaheadOffset()));
	}

	@Override
	public final long screenToLocal(final long relativeToLocal)
	{
		return TimestampRequest.add(node.coordinator.screenToLocal(relativeToLocal), getLookaheadOffset());
	}

	@Override
	public final boolean isAttached()
	{
		return node.coordinator.getTail().attached;
	}

	@Override
	public final void transformToScreen(final float[] matrix)
	{
		node.coordinator.transformToScreen(matrix);
	}

	@Override
	public final PrefetchState getParentCoordinates()
	{
		PrefetchState coords = null;

		// Parent lookups require attachment, and throw null makes sure execution never continues
		// past this branch.
		if(!isAttached())
		{
			ComposeUtil.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
			throw null;
		}

		final NodeCoordinator i = (NodeCoordinator) node.coordinator.layoutNode.nodeChain.outerCoordinator;
		final NodeCoordinator p = i.wrappedBy;

		if(p != null)
		{
			final LayoutNodeWrapper wr = p.getLookaheadDelegate();

			if(wr != null)
				coords = wr.coordinates;
		}

		// Null when the outer coordinator has no wrapper or that wrapper has no lookahead
		// delegate.
		return coords;
	}
}
