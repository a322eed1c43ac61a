package eu.garnenor.plugins.metarestrict;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class MetaRestrict extends JavaPlugin implements Listener {
    
    /**
     * This gets called when the plugin is starting up.
     */
    @Override
    public void onEnable() {
        // This writes the bundled config only when no config file exists yet.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(this, this);
        // A failure here is ignored so the plugin still enables without metrics.
        try { //Metrics
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException exception) {
            //No action needed, Metrics failed.
        }
        Bukkit.getServer().getLogger().info("MetaRestrict has been enabled!");
    }
    
    /**
     * This gets called when the plugin is shutting down.
     */
    @Override
    public void onDisable() {
        saveConfig();
        Bukkit.getServer().getLogger().info("MetaRestrict has been disabled!");
    }
    
    /**
     * This function returns the name of an ItemStack.
     *
     * @param Item the item that has its name returned.
     * @return The name as a string of the item.
     */
    private String getItemName(ItemStack Item) {
        try {
            // A null item or null meta raises NullPointerException, which is turned into an empty
            // name.
            return Item.getItemMeta().getDisplayName();
        } catch (NullPointerException exception) {
            return "";
        }
    }
    
    /**
     * This function returns the first line of an ItemStack its lore.
     *
     * @param Item the item that has its lore returned.
     * @return The lore as a string of the item.
     */
    private String getItemLore(ItemStack Item) {
        try {
            // Only the first lore line is compared; later lines never trigger a restriction.
            return Item.getItemMeta().getLore().get(0);
        } catch (NullPointerException exception) {
            return "";
        }
    }
    
    /**
     * This event listens when a player clicked in an inventory and cancels the click if an item should be prevented from usage in an enchantment table, anvil or beacon.
     *
     * @param e the InventoryClickEvent
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        //If the clicked slot isn't a crafting slot, skip:
        if (!e.getSlotType().equals(InventoryType.SlotType.CRAFTING)) return;
        //If it wasn't an enchantment table, anvil or beacon, skip:
        if (!(e.getInventory().getType().equals(InventoryType.ENCHANTING) || e.getInventory().getType().equals(InventoryType.ANVIL) || e.getInventory().getType().equals(InventoryType.BEACON))) return;
        
        // The cast assumes only players click in inventories; any other clicker would throw here.
        Player player = (Player) e.getWhoClicked();
        
        // The cursor holds the item being placed into the slot, or with a number key the hotbar
        // item swapped in, so that is the item checked rather than the slot's current item.
        ItemStack Item = e.getHotbarButton() < 0 ? e.getCursor() : player.getInventory().getItem(e.getHotbarButton());
        String ItemName = getItemName(Item);
        String ItemLore = getItemLore(Item);
        
        // Each inventory type has its own bypass permission and its own name and lore lists. The
        // name is checked before the lore, and the first match cancels and returns, so at most one
        // message is sent.
        if (e.getInventory().getType().equals(InventoryType.ENCHANTING) && !player.hasPermission("metarestrict.bypass.enchant")) {
            // The lists are read from the config on every click rather than kept in fields.
            List<String> RestrictNames = getConfig().getStringList("name.enchant");
            List<String> RestrictLores = getConfig().getStringList("lore.enchant");
            // Matching is exact string equality, so case and colour codes must match the config
            // entry.
            if (RestrictNames.contains(ItemName)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in an enchantment table.");
                return;
            }
            if (RestrictLores.contains(ItemLore)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in an enchantment table.");
                return;
            }
        }
        if (e.getInventory().getType().equals(InventoryType.ANVIL) && !player.hasPermission("metarestrict.bypass.anvil")) {
            List<String> RestrictNames = getConfig().getStringList("name.anvil");
            List<String> RestrictLores = getConfig().getStringList("lore.anvil");
            if (RestrictNames.contains(ItemName)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in an anvil.");
                return;
            }
            if (RestrictLores.contains(ItemLore)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in an anvil.");
                return;
            }
        }

        if (e.getInventory().getType().equals(InventoryType.BEACON) && !player.hasPermission("metarestrict.bypass.beacon")) {
            List<String> RestrictNames = getConfig().getStringList("name.beacon");
            List<String> RestrictLores = getConfig().getStringList("lore.beacon");
            if (RestrictNames.contains(ItemName)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in a beacon.");
                return;
            }
            if (RestrictLores.contains(ItemLore)) {
                e.setCancelled(true);
                player.sendMessage(ChatColor.RED + "You are not allowed to use that item in a beacon.");
                return;
            }
        }
    }
    
}
