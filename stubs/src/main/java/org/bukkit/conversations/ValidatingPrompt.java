// Stand-in for the Bukkit API: a prompt that asks again until the input is valid.
package org.bukkit.conversations;

public abstract class ValidatingPrompt implements Prompt {
	public Prompt acceptInput(ConversationContext context, String input) {
		return isInputValid(context, input) ? acceptValidatedInput(context, input) : this;
	}

	protected abstract boolean isInputValid(ConversationContext context, String input);

	protected abstract Prompt acceptValidatedInput(ConversationContext context, String input);
}
