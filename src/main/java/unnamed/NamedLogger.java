/*
 * Logger identified by a name that forwards each call to a replaceable delegate, falling back to
 * NopLogger.INSTANCE while no delegate is set. Equality and hash use only the name, so two
 * instances with the same name compare equal whatever their delegates.
 */
package unnamed;

public final class NamedLogger implements Logger {
	public final String name;
	/**
	 * Volatile so that a delegate set on one thread is seen by calls on other threads; null means
	 * the fallback is used.
	 */
	public volatile Logger delegate;

	public NamedLogger(final String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public boolean equals(final Object o) {
		return this == o || (o != null && this.getClass() == o.getClass() && this.name.equals(((NamedLogger) o).name));
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public void exception(final Exception e) {
		if (this.delegate != null) {
			this.delegate.exception(e);
		} else {
			NopLogger.INSTANCE.exception(e);
		}
	}

	@Override
	public void error(final String message,  final Exception e) {
		if (this.delegate != null) {
			this.delegate.error(message, e);
		} else {
			NopLogger.INSTANCE.error(message, e);
		}
	}

	@Override
	public void debug(final String message) {
		if (this.delegate != null) {
			this.delegate.debug(message);
		} else {
			NopLogger.INSTANCE.debug(message);
		}
	}

	@Override
	public void warn(final String message) {
		if (this.delegate != null) {
			this.delegate.warn(message);
		} else {
			NopLogger.INSTANCE.warn(message);
		}
	}

	@Override
	public void flush() {
		if (this.delegate != null) {
			this.delegate.flush();
		} else {
			NopLogger.INSTANCE.flush();
		}
	}
}
